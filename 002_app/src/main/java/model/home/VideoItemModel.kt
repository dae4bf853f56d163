/*
 * Adapts an IVideoItem into a VideoItem2 row model, reading each source field once when it is
 * constructed. The watch-later fields stay mutable so callers can update them, isWatched and
 * isEnabled are derived, and a NewPipe StreamInfoItem is built from the same url, title, image and
 * channel name.
 */
package model.home

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import app.config4.ConfigGate
import free.pure.youtube.advanced.tuber.R
import app.model2.VideoItem2
import app.model2.VideoItemOptionModel
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamType

class VideoItemModel(item: IVideoItem) : VideoItem2 {

    override val itemType: Int
        get() = R.layout.er

    override val id: String = item.id
    override val url: String = item.url
    override val title: String = item.title
    override val duration: String = item.duration
    override val viewCount: String = item.viewCount
    override val publishAt: String = item.publishedAt
    /**
     * videoCount is not taken from the item and is always empty for video rows.
     */
    override val videoCount: String = ""
    override val thumbnailUrl: String = item.image
    override val channelId: String = item.channelId
    override val channelUrl: String = item.channelUrl
    override val channelName: String = item.channelName
    override val channelIcon: String = item.channelImage
    override var isWatchLater: Boolean = item.isWatchLater
    override val percentWatched: Int = item.percentWatched

    override var watchLaterUrl: String = item.watchLaterUrl
    override var watchLaterTrackingParams: String = item.watchLaterTrackingParams
    override var watchLaterEndPoint: String = item.watchLaterEndPoint

    override var removeWatchLaterUrl: String = item.removeWatchLaterUrl
    override var removeWatchLaterTrackingParams: String = item.removeWatchLaterTrackingParams
    override var removeWatchLaterEndPoint: String = item.removeWatchLaterEndPoint

    override val isLive: Boolean = item.isLive
    /**
     * Derived from percentWatched, so 0 gives false and any positive value such as 35 gives true.
     */
    override val isWatched: Boolean = percentWatched > 0
    /**
     * Evaluated on every read, so it follows the current ConfigGate state, and live items are
     * never enabled.
     */
    override val isEnabled: Boolean
        get() = ConfigGate.isOpen() && !isLive

    override val optionList: List<VideoItemOptionModel> = item.optionList.map { VideoItemOptionModel(it) }

    /**
     * Built with the first argument 0 and the VIDEO_STREAM type even when isLive is true, and only
     * the thumbnail and uploader name are set after construction.
     */
    var infoItem: StreamInfoItem = StreamInfoItem(0, item.url, item.title, StreamType.VIDEO_STREAM).apply {
        thumbnailUrl = item.image
        uploaderName = item.channelName
    }
}
