/*
 * Forwards both LanvoTixSender calls unchanged to the ShareDialogLauncher singleton. An instance
 * of this class therefore shows the same dialogs and applies the same checks.
 */
package app.share2

import android.content.Context
import app.tracking2.LanvoTixSender
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import androidx.fragment.app.FragmentManager

class ShareDialogFacade : LanvoTixSender {
    override fun trackEvent(
        context: Context?,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        ShareDialogLauncher.trackEvent(context, lanvoTixTransmit)
    }

    override fun canTrack(
        fragmentManager: FragmentManager,
        lanvoTixTransmit: ILanvoTixTransmit
    ): Boolean = ShareDialogLauncher.canTrack(fragmentManager, lanvoTixTransmit)
}
