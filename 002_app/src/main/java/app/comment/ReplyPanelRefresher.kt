package app.comment

import org.schabi.newpipe.comment.add.AddCommentDialog

/**
 * 收到事件后刷新面板
 */
class ReplyPanelRefresher(private val dialog: AddCommentDialog) : (Unit) -> Unit {
    /**
     * Closes the panel once for each event, that is once the comment is sent.
     */
    override fun invoke(unit: Unit) {
        dialog.dismiss()
    }
}
