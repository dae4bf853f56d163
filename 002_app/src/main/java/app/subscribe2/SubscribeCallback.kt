/*
 * Handles the result of a subscribe or unsubscribe request: on success it records the new state
 * and redraws the detail view.
 */
package app.subscribe2

import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import app.history3.WatchHistory
import app.history3.ChannelView
import org.schabi.newpipe.fragments.detail.VideoDetailFragment

internal class SubscribeCallback constructor(
    private val videoDetail: VideoDetailDataProxy,
    private val channelView: BaseChannelView
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        // The cast throws if the result is null or not a Boolean; false leaves everything
        // unchanged.
        if (it as Boolean) {
            // Remember the toggled subscription state for this channel
            WatchHistory.historyFlags[videoDetail.channelUrl] = !videoDetail.isSubscribed
            (channelView as ChannelView).fragment.notifyChanged()
        }
    }
}
