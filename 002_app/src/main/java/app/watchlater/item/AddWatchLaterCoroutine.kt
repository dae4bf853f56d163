/*
 * Wraps a VideoItem2 in VideoItemAdapter and sends a watch-later request through the shared
 * parser; when the reply carries IVideoItem data, its endpoint fields are copied back onto the
 * video.
 */
package app.watchlater.item

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import app.model2.VideoItem2

suspend fun WatchLaterHelper.addWatchLater(video: VideoItem2): Boolean {
    val parser = WatchLaterHelper.parser
    val result = parser?.requestWatchLater(
        WatchLaterHelper.buildWatchLaterParam(this, VideoItemAdapter(video))
    )?.data as? IVideoItem ?: return false


    // Copy the watch-later endpoints returned by the parser back onto the video.
    video.isWatchLater = false
    video.watchLaterUrl = result.watchLaterUrl
    video.watchLaterEndPoint = result.watchLaterEndPoint
    video.watchLaterTrackingParams = result.watchLaterTrackingParams


    // Reached only when a parser exists and the reply data is an IVideoItem; any other outcome
    // returns false above.
    return true

}
