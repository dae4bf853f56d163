package app.channel.tracking

import android.view.View
import app.lanvotix.api.WebLanvoTixLoader
import app.interaction.ItemEventTracker
import app.lifecycle2.AppHelper
import app.watchlater.VideoActionsDialog
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.host.nongp.R
import model.VideoItem
import navigation.openChannel

/**
 * Routes item events to navigation and dialogs; each handler does its work only when the view's
 * context resolves to an AppCompatActivity.
 */
class LanvoTixChannelReporter : ItemEventTracker {

    override fun trackEvent(
        view: View,
        channelUrl: String,
        channelName: String,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // Opens the channel without forwarding the given transmit.
        AppHelper.getAppCompatActivity(view.context)?.supportFragmentManager?.openChannel(
            0,
            channelUrl = channelUrl,
            channelName = channelName
        )
    }

    override fun trackItemClick(
        view: View,
        video: VideoItem,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // Uses the video's own url and title as the channel, tagged with a fresh "featured"
        // transmit instead of the one passed in.
        AppHelper.getAppCompatActivity(view.context)?.supportFragmentManager?.openChannel(
            0,
            channelUrl = video.url,
            channelName = video.title,
            lanvoTixTransmit = LanvoTixTransmitManager.helper.createTransmit("featured")
        )
    }

    override fun trackItemLongClick(
        view: View,
        video: VideoItem,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        VideoActionsDialog.showActionsDialog(view, video, lanvoTixTransmit)
    }

    override fun trackItemShown(
        view: View,
        video: VideoItem,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // Opens the video's channel; the passed transmit is not forwarded.
        AppHelper.getAppCompatActivity(view.context)?.supportFragmentManager?.openChannel(
            0,
            channelUrl = video.channelUrl,
            channelName = video.channelName
        )
    }

    override fun trackItemVisible(
        view: View,
        video: VideoItem,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // Loads the video url into dialogFragmentContainer with a new "subscription" transmit.
        WebLanvoTixLoader.loadUrl(
            context = view.context,
            url = video.url,
            viewId = R.id.dialogFragmentContainer,
            buried = LanvoTixTransmitManager.helper.createTransmit("subscription")
        )
    }
}
