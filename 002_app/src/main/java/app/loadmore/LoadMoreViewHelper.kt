/*
 * Drives a load-more footer item: convert picks the view for the current load state and shows only
 * that one, hiding the other three, while subclasses supply the four views from the holder.
 */
package app.loadmore

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.loadmore.LoadState as LoadMoreState

abstract class LoadMoreViewHelper {

    open fun convert(holder: BaseViewHolder, loadMoreStatus: LoadMoreState) {
        // branches follow the ordinal of the load-more state
        when (loadMoreStatus.ordinal) {
            1 -> {
                setViewVisible(getLoadingView(holder), true)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            0 -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), true)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), false)
            }
            2 -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), true)
                setViewVisible(getLoadEndView(holder), false)
            }
            3 -> {
                setViewVisible(getLoadingView(holder), false)
                setViewVisible(getLoadCompleteView(holder), false)
                setViewVisible(getLoadFailView(holder), false)
                setViewVisible(getLoadEndView(holder), true)
            }
        }
    }


    abstract fun getLoadingView(holder: BaseViewHolder): View

    abstract fun getLoadCompleteView(holder: BaseViewHolder): View

    abstract fun getLoadEndView(holder: BaseViewHolder): View

    abstract fun getLoadFailView(holder: BaseViewHolder): View


    fun setViewVisible(view: View, visible: Boolean) {
        // Hidden views use GONE, so they take no space in the footer layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
