/*
 * LiveData observer that refills the fragment's sort-type adapter with each emitted list and shows
 * the empty-text view only when the list is non-empty.
 */
package app.comment.adapter

import android.view.View
import com.ixvonex.extractor.base.ytb.model.IComments
import androidx.lifecycle.Observer
import org.schabi.newpipe.comment.ui.CommentsFragment

class SortAdapterUpdater<T>(private val fragment: CommentsFragment) : Observer<T> {
    override fun onChanged(it: T) {
        val list = it as List<*>
        fragment.binding.emptyText.visibility = if (list.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val originAdapter = fragment.sortTypeAdapter
        // Notifications are off during clear, so the clear and the refill give a single change
        // notification, fired by addAll.
        originAdapter.setNotifyOnChange(false)
        originAdapter.clear()
        originAdapter.setNotifyOnChange(true)
        @Suppress("UNCHECKED_CAST")
        originAdapter.addAll(list as List<IComments.ISortType>)
    }
}
