/*
 * Routes a lock-screen player button click to the bound view model, where the action code picks
 * previous (1), the play/pause toggle (2) or next (3). Codes outside 1–3, or a null view model, do
 * nothing.
 */
package app.lockscreen2

import android.view.View
import app.binding.lockscreen.LockScreenDialogBinding
import app.binding.lockscreen.LockScreenDialogBinding2

class LockScreenClickListener(
    private val actions: LockScreenActions?,
    private val action: Int
) : View.OnClickListener {

    interface LockScreenActions

    override fun onClick(v: View?) {
        // The actions object must be a LockScreenDialogBinding2, or this cast throws
        // ClassCastException on click.
        val binding: LockScreenDialogBinding = actions as LockScreenDialogBinding2

        when (action) {

            1 -> binding.viewModel?.onPlayPre?.invoke()
            2 -> binding.viewModel?.run {
                // The player's state, kept in brightness: paused (126) picks play; any other value
                // picks pause.
                if (brightness == 126) {
                    onPlay.invoke()
                } else {
                    onPause.invoke()
                }
            }

            3 -> binding.viewModel?.run {
                onPlayNext.invoke()
            }
        }
    }
}
