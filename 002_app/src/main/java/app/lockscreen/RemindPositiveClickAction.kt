package app.lockscreen

import android.view.View
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import channel.ChannelOpener
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingActivity
import popup.PopupPermissionDialog
import popup.trackPermissionClick
import app.common.PrefsHelper

internal class RemindPositiveClickAction(
    private val dialog: PopupPermissionDialog,
    private val activity: LockScreenRemindingActivity,
    private val lanvoTix: ILanvoTixTransmit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Set before anything else, so the keyguard is dismissed even if a later step throws.
        activity.shouldDismissKeyguard = true
        // Stores the click time in epoch milliseconds under the key from R.string.ak; apply()
        // writes it asynchronously.
        PrefsHelper.getPreferences(dialog.requireContext())
            .edit()
            .putLong(
                dialog.getString(R.string.ak),
                System.currentTimeMillis()
            ).apply()
        // requireArguments() throws if the dialog has no arguments, just as requireContext()
        // throws if it is detached.
        lanvoTix.trackPermissionClick(
            ChannelOpener.fromArguments(dialog.requireArguments())
        )
    }
}
