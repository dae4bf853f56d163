/*
 * Adapts an IVideoItem to the VideoItem2 interface by reading each value once when it is
 * constructed, so later changes to the item are not seen. Option entries are wrapped one by one
 * into VideoItemOptionModel, and the item always renders with the same layout.
 */
package app.trending

import com.ixvonex.extractor.base.ytb.model.IVideoItem

import free.pure.youtube.advanced.tuber.R

import app.config4.isConfigEnabled
import app.video.VideoItem2
import app.video.VideoItemOptionModel

internal class VideoItemModel(item: IVideoItem) : VideoItem2 {
    private val itemLayout = R.layout.er
    override var id: String? = item.id
    override var url: String? = item.url
    override var title: String? = item.title
    override var duration: String? = item.duration
    override var viewCount: String? = item.viewCount
    override var publishAt: String? = item.publishedAt
    var videoCount: String? = item.viewCount
    var thumbnailUrl: String? = item.image
    override var channelId: String? = item.channelId
    override var channelUrl: String? = item.channelUrl
    override var channelName: String? = item.channelName
    override var channelIcon: String? = item.channelImage
    override var isWatchLater: Boolean = item.isWatchLater
    override var watchLaterUrl: String = item.watchLaterUrl
    override var watchLaterTrackingParams: String = item.watchLaterTrackingParams
    override var watchLaterEndPoint: String = item.watchLaterEndPoint
    override var removeWatchLaterUrl: String = item.removeWatchLaterUrl
    override var removeWatchLaterTrackingParams: String = item.removeWatchLaterTrackingParams
    override var removeWatchLaterEndPoint: String = item.removeWatchLaterEndPoint
    /**
     * Keeps the source order; an empty option list gives an empty list.
     */
    var optionList: List<VideoItemOptionModel> =
        item.optionList.map { VideoItemOptionModel(it) }
    override var percentWatched: Int = item.percentWatched
    override var isLive: Boolean = item.isLive

    /**
     * Zero, or any negative percentage, counts as no progress.
     */
    override fun hasWatchProgress(): Boolean = percentWatched > 0

    override fun layoutId(): Int = itemLayout

    override fun imageUrl(): String? = thumbnailUrl

    /**
     * A live item returns false whatever isConfigEnabled reports.
     */
    override fun isFeatureEnabled(): Boolean = isConfigEnabled() && !isLive
}
