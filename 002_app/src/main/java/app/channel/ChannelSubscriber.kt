/*
 * Toggles the subscription of the channel held in the shared ChannelState.channelItem. When it is
 * currently subscribed it unsubscribes through ChannelSubscriptionBridge, and otherwise it
 * subscribes, passing a copy of the channel's fields. On a true result the shared item's
 * isSubscribed flag is flipped before the callback gets the result, so the next load takes the
 * opposite branch. A false result goes to onError, and a cancelled callback gets nothing.
 */
package app.channel

import app.interaction.ChannelSubscriptionBridge
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import loading.PlaylistLoader
import loading.ResultCallback

class ChannelSubscriber<T>(state: ChannelState) : PlaylistLoader<Boolean> {

    /**
     * The result reaches the callback from the bridge's completion lambda, and each call starts at
     * most one bridge request.
     */
    override fun load(callback: ResultCallback<Boolean>) {
        // With no current channel there is nothing to toggle, so the call fails at once through
        // onError.
        if (ChannelState.channelItem == null) {
            callback.onError(Exception("subscribe failed"))
            return
        }
        // Snapshot of the current channel handed to the subscription bridge
        var channelItem = object : IChannelItem {
            override var subscriberCount: String =
                ChannelState.channelItem!!.subscriberCount
            override var videoCount: String = ChannelState.channelItem!!.videoCount
            override var isSubscribed: Boolean =
                ChannelState.channelItem!!.isSubscribed
            override var subscribeUrl: String =
                ChannelState.channelItem!!.subscribeUrl
            override var subscribeParam: String =
                ChannelState.channelItem!!.subscribeParam
            override var subscribeClickParams: String =
                ChannelState.channelItem!!.subscribeClickParams
            override var unsubscribeUrl: String =
                ChannelState.channelItem!!.unsubscribeUrl
            override var unsubscribeParam: String =
                ChannelState.channelItem!!.unsubscribeParam
            override var unsubscribeClickParams: String =
                ChannelState.channelItem!!.unsubscribeClickParams
            override var id: String = ChannelState.channelItem!!.id
            override var url: String = ChannelState.channelItem!!.url
            override var image: String = ChannelState.channelItem!!.image
            override var title: String = ChannelState.channelItem!!.title
            override var desc: String = ChannelState.channelItem!!.desc
            // The copy is always marked "channel", whatever contentType the source item has.
            override var contentType: String = "channel"
        }
        // For example, isSubscribed true leads to unsubscribe, which sets the flag to false on
        // success; false skips this block and subscribes.
        if (ChannelState.channelItem != null && ChannelState.channelItem!!.isSubscribed) {
            ChannelSubscriptionBridge.unsubscribe(
                channelItem,
                LanvoTixTransmitManager.createTransmit("video_channel", "video_channel")
            ) { result->
                if (!callback.isCancelled()) {
                    if (result) {
                        ChannelState.channelItem?.isSubscribed = false
                        callback.onResult(result)
                        return@unsubscribe
                    }
                    callback.onError(Exception("subscribe failed"))
                }
            }
            // Returning here stops the subscribe request below from also being sent.
            return
        }
        ChannelSubscriptionBridge.subscribe(
            channelItem,
            LanvoTixTransmitManager.createTransmit("video_channel", "video_channel")
        ) {
            // This is checked inside the lambda, so a callback cancelled while the bridge was
            // working gets neither a result nor an error.
            if (!callback.isCancelled()) {
                if (it) {
                    ChannelState.channelItem?.isSubscribed = true
                    callback.onResult(it)
                    return@subscribe
                }
                callback.onError(java.lang.Exception("unSubscribe failed"))
            }
        }
    }
}
