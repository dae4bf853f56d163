package app.analytics3

import android.view.View
import navigation.ChannelOpener
import app.navigation.LanvoTixTracker
import app.model2.VideoItem2
import app.watchlater.VideoActionsDialog
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import app.lifecycle2.getAppCompatActivity

class VideoLikeTracker: LanvoTixTracker {

    override fun trackExposure(view: View, video: VideoItem2, lanvoTixTransmit: ILanvoTixTransmit) {
        // Opens the channel with a fresh "like" transmit; the lanvoTixTransmit argument is not
        // used here. Nothing happens without a fragment manager from the view's context.
        view.context.getAppCompatActivity()?.supportFragmentManager?.let { fm ->
            ChannelOpener.open(
                fm,
                0,
                video.url,
                video.title,
                LanvoTixTransmitManager.helper.createTransmit("like")
            )
        }
    }

    override fun trackClick(view: View, video: VideoItem2, lanvoTixTransmit: ILanvoTixTransmit) {
        // Tags the click with scene "like" before the dialog receives the transmit.
        lanvoTixTransmit.addParam("scene", "like")
        VideoActionsDialog.showActionsDialog(view, video, lanvoTixTransmit)
    }

}
