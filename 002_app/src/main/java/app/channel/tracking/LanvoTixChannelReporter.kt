/*
 * Handles item events from lists by navigating as well as reporting. Channel events and shown
 * items open a channel screen, clicks open the video's own URL through the same opener, long
 * clicks show an actions dialog, and visible items load the video URL into a web container. The
 * three opener handlers first resolve the hosting AppCompatActivity from the view's context and do
 * nothing if there is none.
 */
package app.channel.tracking

import android.view.View
import app.lanvotix.api.WebLanvoTixLoader
import app.interaction.ItemEventTracker
import app.lifecycle2.getAppCompatActivity
import app.watchlater.VideoActionsDialog
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.host.nongp.R
import app.model2.VideoItem2 as VideoItem
import navigation.ChannelOpener

class LanvoTixChannelReporter : ItemEventTracker {

    override fun trackEvent(
        view: View,
        channelUrl: String,
        channelName: String,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        view.context.getAppCompatActivity()?.supportFragmentManager?.let { ChannelOpener.open(
            it, 0,
            channelUrl,
            channelName
        ) }
    }

    override fun trackItemClick(
        view: View,
        video: VideoItem,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // Passes the video's URL and title, not its channel's, and sends a new transmit tagged
        // "featured" in place of the one passed in.
        view.context.getAppCompatActivity()?.supportFragmentManager?.let { ChannelOpener.open(
            it, 0,
            video.url,
            video.title,
            LanvoTixTransmitManager.helper.createTransmit("featured")
        ) }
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
        // Opens the channel that owns the shown video, using its channelUrl and channelName.
        view.context.getAppCompatActivity()?.supportFragmentManager?.let { ChannelOpener.open(
            it, 0,
            video.channelUrl,
            video.channelName
        ) }
    }

    override fun trackItemVisible(
        view: View,
        video: VideoItem,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        // Loads into the dialogFragmentContainer id with a new transmit tagged "subscription", and
        // needs no activity lookup first.
        WebLanvoTixLoader.loadUrl(
            view.context,
            video.url,
            R.id.dialogFragmentContainer,
            LanvoTixTransmitManager.helper.createTransmit("subscription")
        )
    }
}
