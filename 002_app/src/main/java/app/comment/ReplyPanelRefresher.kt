package app.comment

import org.schabi.newpipe.comment.add.AddCommentDialog

/**
 * 收到事件后刷新面板
 */
class ReplyPanelRefresher(private val dialog: AddCommentDialog) : (Unit) -> Unit {
    /**
     * Refreshes the panel once for each event, passing false for both flags.
     */
    override fun invoke(unit: Unit) {
        dialog.refreshPanel(false, false)
    }
}
