/*
 * Closes the lock-screen reminder activity when invoked as a no-argument callback.
 */
package app.lockscreen

import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingActivity

internal class LockScreenFinishAction(
    private val activity: LockScreenRemindingActivity,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
