package app.analytics3

import android.view.View
import app.channel.ChannelOpener
import app.navigation.LanvoTixTracker
import app.video.VideoItem
import app.watchlater.VideoActionsDialog
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import app.lifecycle2.u0_2

class VideoLikeTracker: LanvoTixTracker {

    override fun trackExposure(view: View, video: VideoItem, lanvoTixTransmit: ILanvoTixTransmit) {
        // Opens the channel with a fresh "like" transmit; the lanvoTixTransmit argument is not
        // used here. Nothing happens without a fragment manager from the view's context.
        u0_2.b(view.context)?.P()?.let { fm ->
            ChannelOpener.open(
                fm,
                0,
                video.url,
                video.title,
                LanvoTixTransmitManager.helper.createTransmit("like")
            )
        }
    }

    override fun trackClick(view: View, video: VideoItem, lanvoTixTransmit: ILanvoTixTransmit) {
        // Tags the click with scene "like" before the dialog receives the transmit.
        lanvoTixTransmit.addParam("scene", "like")
        VideoActionsDialog.showActionsDialog(view, video, lanvoTixTransmit)
    }

}
