/*
 * Positive-button handler for the popup permission dialog shown from the lock-screen reminder. It
 * marks the keyguard for dismissal, stores the click time in the default shared preferences, opens
 * the permission screen and tracks the click.
 */
package app.lockscreen

import android.view.View
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import navigation.ChannelOpener
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingActivity
import popup.PopupPermissionDialog
import popup.PopupEvents
import androidx.preference.PreferenceManager

internal class RemindPositiveClickAction(
    private val dialog: PopupPermissionDialog,
    private val activity: LockScreenRemindingActivity,
    private val lanvoTix: ILanvoTixTransmit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.shouldDismissKeyguard = true
        // Saves the current time in milliseconds under the key named by that string resource;
        // apply writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(dialog.requireContext())
            .edit()
            .putLong(
                dialog.getString(R.string.ak),
                System.currentTimeMillis()
            ).apply()
        // The system screen for the popup permission, then the click with the permission's state.
        ChannelOpener.open(dialog.requireActivity())
        // The permission state is read as soon as open returns and is sent with the click event.
        PopupEvents.trackPermissionClick(lanvoTix, ChannelOpener.hasPermission(dialog.requireContext()))
    }
}
