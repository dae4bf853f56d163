/*
 * Routes taps on search results to navigation, subscription changes or the video actions dialog,
 * depending on the item kind. Each override takes its context from the view. The three that need a
 * fragment manager resolve the AppCompatActivity first and do nothing when there is none.
 */
package search.action

import android.view.View
import app.api.ItemEventBinder
import app.core2.ISubscription as Subscription
import app.lifecycle2.getAppCompatActivity
import app.watchlater.VideoActionsDialog
import lanvotix.LanvoTixTransmitManager
import app.model2.ChannelItem2
import app.model2.PlaylistItem2
import app.model2.VideoItem2
import navigation.ChannelOpener

class SearchResultActionHandler : ItemEventBinder {

    override fun addClickListener(view: View, channel: ChannelItem2) {
        val context = view.context
        // Opening a channel uses the view's context directly, so this path works without an
        // activity.
        ChannelOpener.openChannel(context, 0, channel.url, channel.title)
    }

    override fun addTouchListener(view: View, playlist: PlaylistItem2) {
        val context = view.context
        val activity = context.getAppCompatActivity()
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            ChannelOpener.openPlaylist(
                    fragmentManager, 0, playlist.url, playlist.channelName
            )
        }
    }

    override fun addItemEventListener(view: View, video: VideoItem2) {
        val context = view.context
        val activity = context.getAppCompatActivity()
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            // The transmit created here is tagged "search" and carries no scene param, unlike the
            // one passed to the dialog.
            ChannelOpener.openVideo(
                    fragmentManager, 0, video.url, video.title,
                    LanvoTixTransmitManager.createTransmit("search")
            )
        }
    }

    override fun removeClickListener(view: View, channel: ChannelItem2) {
        // Toggles the subscription based on the channel's current isChecked flag. A checked
        // channel is unsubscribed by url, and an unchecked one is subscribed with its url, title,
        // image and description.
        if (channel.isChecked) {
            Subscription.getInstance().unsubscribe(channel.url)
        } else {
            Subscription.getInstance()
                .subscribe(channel.url, channel.title, channel.image, 0L, channel.desc)
        }
    }

    override fun removeItemEventListener(view: View, video: VideoItem2) {
        val context = view.context
        val activity = context.getAppCompatActivity()
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            // Opens the video's channel using channelUrl and channelName rather than the video's
            // own url and title.
            ChannelOpener.openChannel(
                    fragmentManager, 0, video.channelUrl, video.channelName
            )
        }
    }

    override fun clearItemEventListener(view: View, video: VideoItem2) {
        // apply adds the scene param to the new transmit before the dialog receives it.
        val transmit = LanvoTixTransmitManager.createTransmit("search").apply {
            addParam("scene", "video_search_result")
        }
        VideoActionsDialog.showActionsDialog(view, video, transmit)
    }
}
