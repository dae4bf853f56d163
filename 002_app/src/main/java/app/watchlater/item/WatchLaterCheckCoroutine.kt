/*
 * Reports true only when a parser exists and the watch-later reply's data is an IVideoItem.
 */
package app.watchlater.item

import com.ixvonex.extractor.base.ytb.model.IVideoItem

suspend fun WatchLaterHelper.checkWatchLater(videoItem: IVideoItem): Boolean {
    val parser = WatchLaterHelper.parser ?: return false
    val result = parser.requestWatchLater(
        WatchLaterHelper.buildWatchLaterParam(this, videoItem)
    )?.data as? IVideoItem
    return result != null
}
