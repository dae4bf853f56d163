/*
 * Adds a VideoItem2 to watch later through the shared parser, and copies the returned removal
 * details onto the item.
 */
package app.watchlater.item

import com.ixvonex.extractor.base.ytb.model.IVideoItem

import app.model2.VideoItem2

class WatchLaterApplyAction(
    private val helper: WatchLaterHelper,
    private val video: VideoItem2,
) {
    fun applyWatchLater(): Boolean {
        val data = WatchLaterHelper.parser?.requestWatchLater(
            WatchLaterHelper.buildWatchLaterParam(helper, VideoItemAdapter(video)))
            ?.data
        // The item changes only when the response data is an IVideoItem. A missing parser, a null
        // response or other data returns false and leaves the video untouched.
        return (data as? IVideoItem)?.let {
            video.isWatchLater = true
            video.removeWatchLaterUrl = it.removeWatchLaterUrl
            video.removeWatchLaterEndPoint = it.removeWatchLaterEndPoint
            video.removeWatchLaterTrackingParams = it.removeWatchLaterTrackingParams
            true
        } ?: false
    }
}
