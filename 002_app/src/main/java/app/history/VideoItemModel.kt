package app.history

import app.config4.ConfigGate
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import free.pure.youtube.advanced.tuber.R
import om.VideoItem
import om.VideoItemOptionModel

class VideoItemModel(item: IVideoItem) : VideoItem {
    val itemLayout: Int = R.layout.es
    override val id: String = item.id
    override val url: String = item.url
    override val title: String = item.title
    override val duration: String = item.duration
    override val viewCount: String = item.viewCount
    override val publishAt: String = item.publishedAt
    /**
     * Filled from viewCount, not a separate video count, so it always equals viewCount.
     */
    val videoCount: String? = item.viewCount
    override val thumbnailUrl: String = item.image
    override val channelId: String = item.channelId
    override val channelUrl: String = item.channelUrl
    override val channelName: String = item.channelName
    override val channelIcon: String = item.channelImage
    override var isWatchLater: Boolean = item.isWatchLater
    override var watchLaterUrl: String = item.watchLaterUrl
    override var watchLaterTrackingParams: String = item.watchLaterTrackingParams
    override var watchLaterEndPoint: String = item.watchLaterEndPoint
    override var removeWatchLaterUrl: String = item.removeWatchLaterUrl
    override var removeWatchLaterTrackingParams: String = item.removeWatchLaterTrackingParams
    override var removeWatchLaterEndPoint: String = item.removeWatchLaterEndPoint
    /**
     * Each option is wrapped once when the item is built; later changes to the source list are not
     * reflected.
     */
    val optionList: List<VideoItemOptionModel> =
        item.optionList.map { VideoItemOptionModel(it) }
    override val percentWatched: Int = item.percentWatched
    override val isLive: Boolean = item.isLive

    override fun isSelectable() = true

    override fun getLayout(): Int = itemLayout

    override fun canShowWatchLaterOption(): Boolean {
        // Live items never offer watch later, even when the gate is on.
        return ConfigGate.isEnabled() && !isLive
    }
}
