/*
 * Holds the observable state for a comment detail view: title, subtitle, the selected comment,
 * visibility and its reply rows. commentText follows commentData and shows the comment's
 * reply-count text, or an empty string when there is no comment.
 */
package app.comment.header

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import app.comment.model.CommentItemModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixvonex.extractor.base.ytb.model.ICommentItem

class CommentViewModel(val listener: CommentViewModelListener) {
    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val commentData = MutableLiveData<CommentItemModel>()
    val visible = ObservableBoolean()
    val replies = MutableLiveData<List<CommentRowItem>>()
    val commentText: LiveData<String> = MediatorLiveData<String>().apply {
        // Starts empty so observers get a value before commentData is first set.
        setValue("")
        addSource(commentData, object : Observer<CommentItemModel?> {
            override fun onChanged(value: CommentItemModel?) {
                setValue(value?.getReplyCountText() ?: "")
            }
        })
    }
    interface CommentViewModelListener {
        fun onRefresh()
        fun onCommentSelected(comment: ICommentItem, item: ICommentItem)
        fun onCommentDelete(item: ICommentItem)
    }
}
