/*
 * Handles a subscribe button click. It reads the current detail's state on the calling thread,
 * then hands that state to a coroutine on the main dispatcher.
 */
package app.subscribe2

import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class SubscribeClickAction constructor(private val channelView: BaseChannelView) :
    Function0<Unit> {
    override fun invoke() {
        // With no current detail, the click does nothing.
        if (channelView.currentVideoDetail() != null) {
            val videoDetail: Ref.ObjectRef<Any?> =
                Ref.ObjectRef<Any?>()
            // The detail is fetched again and checked again before use.
            val detail = channelView.currentVideoDetail()
            if (detail != null) {
                videoDetail.element = detail
                val isSubscribed = Ref.BooleanRef()
                // The state is captured at click time, so the coroutine acts on this value, not on
                // a later one.
                isSubscribed.element =
                    (videoDetail.element as VideoDetailDataProxy).isSubscribed
                // Launch returns right away; the work runs later in a new, unheld scope.
                CoroutineScope(Dispatchers.Main).launch {
                    SubscribeCoroutine(
                        isSubscribed,
                        videoDetail,
                        channelView
                    ).execute()
                }
            }
        }
    }
}
