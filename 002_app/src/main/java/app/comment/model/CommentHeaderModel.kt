package app.comment.model

import androidx.lifecycle.MutableLiveData as i0_2

/**
 * The avatar and title are observable holders supplied by the owner, not fixed values.
 */
class CommentHeaderModel(
    val listener: CommentHeaderListener,
    val userAvatar: i0_2<String>,
    val titleResId: i0_2<Int>
) {
    interface CommentHeaderListener {
        fun onHeaderClick()
    }
}
