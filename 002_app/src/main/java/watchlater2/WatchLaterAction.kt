/*
 * Click handlers for watch-later items. A plain click opens the video with a new "watch_later"
 * transmit and ignores the transmit it was given. A click with a callback tags the given transmit
 * with the scene and opens the actions dialog, which can remove the item from watch later and
 * calls back on deletion.
 */
package watchlater2

import android.view.View
import app.actions2.ViewTrackingActions
import app.lifecycle2.getAppCompatActivity
import app.watchlater.VideoActionsDialog
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import navigation.ChannelOpener
import app.model2.VideoItem2

class WatchLaterAction : ViewTrackingActions {

    override fun trackClick(view: View, item: VideoItem2, lanvoTixTransmit: ILanvoTixTransmit) {

        // Nothing opens when the view's context has no AppCompatActivity.
        view.context.getAppCompatActivity()?.supportFragmentManager?.let {
            // The transmit passed in is not used here; a new one created with "watch_later" goes
            // with the video.
            ChannelOpener.openVideo(it, 0, item.url, item.title,
                LanvoTixTransmitManager.helper.createTransmit("watch_later")
            )
        }
    }

    override fun trackClickWithCallback(
        view: View,
        item: VideoItem2,
        onDeleteCallback: () -> Unit,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // Adds the scene to the transmit the caller passed in before it goes to the dialog.
        lanvoTixTransmit.addParam("scene", "watch_later")
        // removeWatchLater = true lets the dialog remove the item, and onDeleteCallback lets the
        // caller react when it does.
        VideoActionsDialog.showActionsDialog(
            view,
            item,
            lanvoTixTransmit,
            onDeletion = onDeleteCallback,
            removeWatchLater = true
        )
    }
}
