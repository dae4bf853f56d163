/*
 * Sends the same watch-later request for an IVideoItem and reports success when the response data
 * is an IVideoItem. It changes nothing on the item.
 */
package app.watchlater.item

import com.ixvonex.extractor.base.ytb.model.IVideoItem

class WatchLaterCheckAction(
    private val helper: WatchLaterHelper,
    private val videoItem: IVideoItem,
) {
    fun checkWatchLater(): Boolean {
        val data = WatchLaterHelper.parser?.requestWatchLater(
            WatchLaterHelper.buildWatchLaterParam(helper, videoItem))
            ?.data
        return data is IVideoItem
    }
}
