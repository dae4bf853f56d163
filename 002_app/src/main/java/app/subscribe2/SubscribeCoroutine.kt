/*
 * Toggles a channel subscription off the main thread, then refreshes the view.
 */
package app.subscribe2

import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import app.core2.ISubscription as Subscription
import app.history3.ChannelView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.schabi.newpipe.fragments.detail.VideoDetailFragment

class SubscribeCoroutine internal constructor(
    private val isSubscribed: Ref.BooleanRef,
    private val videoDetail: Ref.ObjectRef<*>,
    private val channelView: BaseChannelView
) {
    suspend fun execute() {
        // The subscription work and the flag update run on the default dispatcher. The refresh
        // runs after this block returns, back in the caller's context.
        withContext(Dispatchers.Default) {
            // A true flag means the channel is subscribed, so this call unsubscribes.
            if (isSubscribed.element) {
                Subscription.getInstance()
                    .unsubscribe((videoDetail.element as VideoDetailDataProxy).channelUrl)
            } else {
                // The channel URL, name, icon and the video description are passed along.
                Subscription.getInstance().subscribe(
                    (videoDetail.element as VideoDetailDataProxy).channelUrl,
                    (videoDetail.element as VideoDetailDataProxy).channelName,
                    (videoDetail.element as VideoDetailDataProxy).channelIcon,
                    0,
                    (videoDetail.element as VideoDetailDataProxy).des
                )
            }
            (videoDetail.element as VideoDetailDataProxy).isSubscribed = !isSubscribed.element
        }
        (channelView as ChannelView).fragment.notifyChanged()
    }
}
