/*
 * Click handler that ignores the clicked view and runs the view model's onClearAll callback, if
 * set.
 */
package app.history.item

import android.view.View
import com.ixvonex.module.history_impl.page.history_inside.list.HistoryInsideListViewModel

internal class ViewDismissAction(private val model: HistoryInsideListViewModel) : (View) -> Unit {

    override fun invoke(view: View) {
        model.onClearAll?.invoke()
    }
}
