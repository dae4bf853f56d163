/*
 * Routes events on trending video items. A click opens ChannelOpener with the video URL and title,
 * and an action opens it with the channel URL and name. A show tags the transmit object with scene
 * video_trending and opens the actions dialog.
 */
package tracking

import android.view.View
import app.lifecycle2.getAppCompatActivity
import app.watchlater.VideoActionsDialog
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import navigation.ChannelOpener
import trending.contract.ItemEventHandler
import app.model2.VideoItem2 as VideoItem

class VideoReportTracker : ItemEventHandler {

    override fun onItemClick2(view: View, video: VideoItem, lanvoTixTransmit: ILanvoTixTransmit) {
        // Nothing opens when the view's context does not resolve to an AppCompatActivity.
        view.context.getAppCompatActivity()?.supportFragmentManager?.let {
            ChannelOpener.open(
                it,
                0,
                video.url,
                video.title,
                lanvoTixTransmit
            )
        }
    }

    override fun onItemShow(view: View, video: VideoItem, lanvoTixTransmit: ILanvoTixTransmit) {
        lanvoTixTransmit.addParam("scene", "video_trending")
        VideoActionsDialog.showActionsDialog(view, video, lanvoTixTransmit)
    }

    override fun onItemAction(view: View, video: VideoItem, lanvoTixTransmit: ILanvoTixTransmit) {
        // Unlike a click, this call does not pass the transmit object to ChannelOpener.
        view.context.getAppCompatActivity()?.supportFragmentManager?.let {
            ChannelOpener.open(
                it,
                0,
                video.channelUrl,
                video.channelName
            )
        }
    }

}
