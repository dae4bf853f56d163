package comment.edit

import androidx.lifecycle.Observer
import app.state.RequestResult
import app.state.SendStatus
import android.content.Context
import android.view.inputmethod.InputMethodManager
import org.schabi.newpipe.comment.edit.EditCommentDialog

/**
 * Controls send button state: disabled while sending data,
 * hides the keyboard while sending and shows it again on error.
 */
internal class SendStateObserver<T>(private val dialog: EditCommentDialog) : Observer<T> {
    override fun onChanged(value: T) {
        // A null state leaves the button enabled and the keyboard untouched.
        val state = value as RequestResult?
        dialog.binding.actionButton.isEnabled = state?.status != SendStatus.RUNNING
        when (state?.status) {
            // Hides the keyboard while the request runs.
            SendStatus.RUNNING -> keyboard()?.hideSoftInputFromWindow(dialog.binding.input.windowToken, 0)
            // Brings the keyboard back so the user can edit and retry.
            SendStatus.ERROR -> keyboard()?.showSoftInput(dialog.binding.input, 0)
            else -> Unit
        }
    }

    private fun keyboard() =
        dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}
