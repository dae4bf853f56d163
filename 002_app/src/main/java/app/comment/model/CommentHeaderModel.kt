/*
 * Header state shared with CommentDetailModel. The LiveData fields are passed in rather than
 * created here, and header clicks are routed to onHeaderClick.
 */
package app.comment.model

import androidx.lifecycle.MutableLiveData

class CommentHeaderModel(
    val listener: CommentHeaderListener,
    val userAvatar: MutableLiveData<String>,
    val titleResId: MutableLiveData<Int>
) {
    interface CommentHeaderListener {
        fun onHeaderClick()
    }
}
