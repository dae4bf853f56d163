/*
 * Supplies the default load-more item views, looking each state's view up by id in the holder so
 * the base class can switch which one is shown.
 */
package app.loadmore

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvonex.extractor.host.nongp.R

class DefaultLoadMoreView : LoadMoreViewHelper() {

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getLoadCompleteView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }

}
