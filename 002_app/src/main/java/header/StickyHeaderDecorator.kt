package header

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Puts a list page's header view (the add-comment row, the replied comment) above the rows of the
 * list's adapter.
 */
object StickyHeaderDecorator {
    @JvmStatic
    fun attach(adapter: BaseQuickAdapter<*, *>, header: View) {
        adapter.addHeaderView(header)
    }
}
