package comment.edit

import android.view.View
import mention.MentionTextUtil
import org.schabi.newpipe.comment.edit.EditCommentDialog

/**
 * Passes the entered comment text to the view model for sending.
 */
internal class SendClickListener(private val dialog: EditCommentDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Keeps only the part before the mention split; returns with nothing sent when the field
        // has no text.
        val input = dialog.binding.input.text?.let { MentionTextUtil.splitAroundMention(it).first } ?: return
        // Trimmed here; the view model still rejects blank input.
        dialog.viewModel.sendComment(input.trim())
    }
}
