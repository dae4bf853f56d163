/*
 * A no-argument callback holding the reminder activity and a tracking transmit; invoking it
 * finishes the activity.
 */
package app.lockscreen

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingActivity

internal class LockScreenFinishWithTrackingAction(
    private val activity: LockScreenRemindingActivity,
    private val lanvoTix: ILanvoTixTransmit,
) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
