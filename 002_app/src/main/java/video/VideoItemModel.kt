package video

import app.config4.ConfigGate
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import free.pure.youtube.advanced.tuber.R
import videoitem.VideoItem2
import videoitem.VideoItemOptionModel

class VideoItemModel(item: IVideoItem) : VideoItem2 {
    override val itemLayout: Int = R.layout.et

    override val id: String = item.id

    override val url: String = item.url

    override val title: String = item.title

    override val duration: String = item.duration

    override val viewCount: String = item.viewCount

    override val publishAt: String = item.publishedAt

    /**
     * Holds the view count, not a video count; it mirrors viewCount.
     */
    val videoCount = item.viewCount

    override val thumbnailUrl: String = item.image

    override val channelId: String = item.channelId

    override val channelUrl: String = item.channelUrl

    override val channelName: String = item.channelName

    override val channelIcon: String = item.channelImage

    /**
     * These watch-later fields are mutable so the item can be updated in place after adding or
     * removing.
     */
    override var isWatchLater: Boolean = item.isWatchLater

    override var watchLaterUrl: String = item.watchLaterUrl

    override var watchLaterTrackingParams: String = item.watchLaterTrackingParams

    override var watchLaterEndPoint: String = item.watchLaterEndPoint

    override var removeWatchLaterUrl: String = item.removeWatchLaterUrl

    override var removeWatchLaterTrackingParams: String = item.removeWatchLaterTrackingParams

    override var removeWatchLaterEndPoint: String = item.removeWatchLaterEndPoint

    override val percentWatched: Int = item.percentWatched

    override val isLive: Boolean = item.isLive

    /**
     * Any progress above zero counts as partially watched; zero or negative means unwatched.
     */
    override val isPartiallyWatched: Boolean
        get() = percentWatched > 0

    // Live streams never show a duration, regardless of the config switch
    override val shouldShowDuration: Boolean
        get() = ConfigGate.videoListShowDuration() && !isLive

    /**
     * Each option is wrapped once at construction; later changes to the source list are not
     * reflected.
     */
    val optionList = item.optionList.map { VideoItemOptionModel(it) }
}
