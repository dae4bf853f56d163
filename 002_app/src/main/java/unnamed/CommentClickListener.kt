package unnamed

import android.view.View
import app.comment.model.CommentItemModel

/**
 * Clicks on a comment row; the kind is the control tapped (0 row, 1 reply count, 2 like, 3 reply,
 * 4 dislike, 5 edit, 6 delete, 7 avatar), handed on as the listener's callbacks name them.
 */
class CommentClickListener(val kind: Int, val owner: CommentItemModel) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = owner.item
        when (kind) {
            0 -> owner.listener.onToggleAction(item, false)
            1 -> owner.listener.onToggleAction(item, true)
            2 -> owner.listener.onDislikeClick(item)
            3 -> owner.listener.onEditClick(item)
            4 -> owner.listener.onReplyClick(item)
            5 -> owner.listener.onContentChanged(item, owner.commentContent)
            6 -> owner.listener.onDeleteClick(item)
            7 -> owner.listener.onItemClick(item)
        }
    }
}
