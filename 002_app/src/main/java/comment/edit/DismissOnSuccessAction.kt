/*
 * Dismisses the edit comment dialog each time it is invoked.
 */
package comment.edit

import org.schabi.newpipe.comment.edit.EditCommentDialog

internal class DismissOnSuccessAction(private val dialog: EditCommentDialog) : (Unit) -> Unit {
    override fun invoke(it: Unit) = dialog.dismiss()
}
