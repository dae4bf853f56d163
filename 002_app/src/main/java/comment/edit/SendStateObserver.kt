package comment.edit

import app.lifecycle2.Observer
import app.result.RequestResult
import app.result.SendStatus
import app.ui.hideSoftInput
import app.ui.showSoftInput
import org.schabi.newpipe.comment.edit.EditCommentDialog

/**
 * Controls send button state: disabled while sending data,
 * hides the keyboard while sending and shows it again on error.
 */
internal class SendStateObserver<T>(private val dialog: EditCommentDialog) : Observer<T> {
    override fun onChanged(t: T?) {
        // A null state leaves the button enabled and the keyboard untouched.
        val state = t as RequestResult?
        dialog.binding.vSend.isEnabled = state?.status != SendStatus.RUNNING
        when (state?.status) {
            // Hides the keyboard while the request runs.
            SendStatus.RUNNING -> hideSoftInput(dialog.requireContext(), dialog.binding.etContent)
            // Brings the keyboard back so the user can edit and retry.
            SendStatus.ERROR -> showSoftInput(dialog.requireContext(), dialog.binding.etContent)
            else -> Unit
        }
    }
}
