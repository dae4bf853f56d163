/*
 * Reacts to send state: the action button is disabled while a send is running, and the soft
 * keyboard is hidden or shown depending on the status.
 */
package app.comment

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.state.RequestResult
import app.state.SendStatus
import org.schabi.newpipe.comment.add.AddCommentDialog

/**
 * 根据状态控制 action 和键盘显示
 */
class SendStateObserver(private val dialog: AddCommentDialog) : Observer<RequestResult?> {
    override fun onChanged(requestResult: RequestResult?) {
        // A null result counts as not running, so the button stays enabled.
        dialog.binding.actionButton.isEnabled = requestResult?.status != SendStatus.RUNNING
        requestResult?.status?.let {
            // Branches on the enum's declaration position, not its name, so reordering SendStatus
            // changes which status hides or shows the keyboard; other positions do nothing.
            when (it.ordinal) {
                0 -> {
                    // 收起键盘
                    val context = dialog.requireContext()
                    val view = dialog.binding.input
                    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.hideSoftInputFromWindow(view.windowToken, 0)
                }
                2 -> {
                    // 弹出键盘
                    val context = dialog.requireContext()
                    val view = dialog.binding.input
                    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    manager?.showSoftInput(view, 0)
                }
                else -> Unit
            }
        }
    }
}
