/*
 * Handles clicks on history items. A plain click opens the item's url through ChannelOpener in the
 * current activity's fragment manager. A click with a callback tags the given transmit with the
 * history scene and shows the video actions dialog, which receives the delete action.
 */
package history2

import android.view.View
import app.lifecycle2.getAppCompatActivity
import app.watchlater.VideoActionsDialog
import lanvotix.LanvoTixTransmitManager
import navigation.ChannelOpener
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import history.HistoryItemEventHandler
import app.model2.VideoItem2

class HistoryTracker : HistoryItemEventHandler {

    override fun onItemClick(
            view: View,
            video: VideoItem2,
            lanvoTixTransmit: ILanvoTixTransmit
    ) {
        val activity = view.context.getAppCompatActivity()
        // When the view's context has no AppCompatActivity, the click does nothing.
        activity?.supportFragmentManager?.let {
            // A fresh transmit tagged "search" is passed instead of the lanvoTixTransmit
            // argument.
            ChannelOpener.open(
                    fm = it,
                    service = 0,
                    url = video.url,
                    name = video.title,
                    extras = LanvoTixTransmitManager.createTransmit("search")
            )
        }
    }

    override fun onItemClickWithCallback(
            view: View,
            video: VideoItem2,
            deleteAction: () -> Unit,
            lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // The caller's transmit is changed in place, so the "scene" param stays on it after the
        // dialog closes.
        lanvoTixTransmit.addParam("scene", "history")
        VideoActionsDialog.showActionsDialog(view, video, lanvoTixTransmit, deleteAction)
    }

}
