/*
 * Decides what happens after a subscribe tap. It either starts login or sends the toggle through
 * the subscription bridge, and SubscribeCallback then handles the result.
 */
package app.subscribe2

import lanvotix.LanvoTixTransmitManager
import app.interaction.ChannelSubscriptionBridge

internal class SubscribeLoginCallback
constructor(private val channelView: BaseChannelView) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // True means the user must log in first, so login is prepared and then requested.
        if (it as Boolean) {
            channelView.detailViewInterface.prepareLogin()
            channelView.detailViewInterface.requestLogin()
        } else {
            // Without a current detail, nothing is sent.
            channelView.currentVideoDetail()?.let { videoDetail ->
                val isSubscribed = videoDetail.isSubscribed
                val subscribeCallback = SubscribeCallback(videoDetail, channelView)
                val item = ChannelSubscribeItem(videoDetail)
                // The current state picks the call: a subscribed channel is unsubscribed, and an
                // unsubscribed channel is subscribed, both tagged "video_play".
                if (isSubscribed) {
                    ChannelSubscriptionBridge.unsubscribe(
                        item,
                        LanvoTixTransmitManager.helper.createTransmit(
                            "video_play",
                            "video_play"
                        ),
                        subscribeCallback
                    )
                } else {
                    ChannelSubscriptionBridge.subscribe(
                        item,
                        LanvoTixTransmitManager.helper.createTransmit(
                            "video_play",
                            "video_play"
                        ),
                        subscribeCallback
                    )
                }
            }
        }
    }
}
