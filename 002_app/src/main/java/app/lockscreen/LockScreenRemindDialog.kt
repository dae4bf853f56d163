/*
 * Shows the lock-screen reminder as a stacked CommonDialog and reports on dismissal whether the
 * user confirmed. The positive and negative clicks set the confirmed flag before dismissing.
 * onDismiss then sends one "lock_screen_remind" event carrying that flag.
 */
package app.lockscreen

import android.content.DialogInterface
import android.view.View
import app.databinding6.LanvoTixManager
import androidx.fragment.app.FragmentManager
import app.dialog.HelpSection
import app.dialog.SaveMode
import lanvotix.LanvoTixTransmitManager
import dialog.CommonDialog

internal open class LockScreenRemindDialog : CommonDialog() {
    /**
     * Starts false, so closing the dialog any way other than the positive button is tracked as not
     * confirmed.
     */
    private var confirmed = false

    fun show(fragmentManager: FragmentManager) {
        super.showInStack(
            showType = listOf(SaveMode.Append),
            manager = fragmentManager
        )
    }

    override fun onDestroyed() {}

    override fun onPositiveClicked(view: View) {
        // Set before dismiss so the flag is already true when onDismiss tracks it; the view
        // listener runs afterwards.
        confirmed = true
        dismiss()
        viewListener?.invoke(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val defaultDialogName: String = "LockScreenReminding"

    override fun getDialogType(): HelpSection =
        HelpSection.Manual

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val transmit = LanvoTixTransmitManager.helper.createTransmit("lock_screen_remind")
        transmit.addParam("scene", "lock_screen_remind")
        LanvoTixManager.manager.trackWithFlag(transmit, confirmed)
    }

    override fun onNegativeClicked(view: View) {
        confirmed = false
        dismiss()
    }

}
