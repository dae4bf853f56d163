package app.videoitem

import app.config4.ConfigGate
import app.model2.VideoItem2
import app.model2.VideoItemOptionModel
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import free.pure.youtube.advanced.tuber.R

class WatchLaterItemViewModel(item: IVideoItem) : VideoItem2 {
    override val id: String = item.id

    override val url: String = item.url

    override val duration: String = item.duration

    override val publishAt: String = item.publishedAt

    override val title: String = item.title

    private val thumbnailUrl: String = item.image

    override val channelId: String = item.channelId

    override val channelUrl: String = item.channelUrl

    override val channelName: String = item.channelName

    override val channelIcon: String = item.channelImage

    /**
     * Every value is read from item once, at construction; only the watch-later fields can be
     * reassigned afterwards.
     */
    override var isWatchLater: Boolean = item.isWatchLater

    override var watchLaterUrl: String = item.watchLaterUrl

    override var watchLaterTrackingParams: String = item.watchLaterTrackingParams

    override var watchLaterEndPoint: String = item.watchLaterEndPoint

    override var removeWatchLaterUrl: String = item.removeWatchLaterUrl

    override var removeWatchLaterTrackingParams: String = item.removeWatchLaterTrackingParams

    override var removeWatchLaterEndPoint: String = item.removeWatchLaterEndPoint

    private val videoCount: String = item.viewCount

    override fun getViewCount(): String = videoCount

    /**
     * Options are wrapped into VideoItemOptionModel once, here, not on each access.
     */
    private val optionList = item.optionList.map {
        VideoItemOptionModel(it)
    }

    private val percentWatched: Int = item.percentWatched

    private val live: Boolean = item.isLive

    override fun getPercentWatched(): Int = percentWatched

    override fun getBadge(): String = thumbnailUrl

    override fun isLive(): Boolean = live

    /**
     * Any progress above zero counts as watched; zero or a negative value does not.
     */
    override fun isWatched(): Boolean = getPercentWatched() > 0

    override fun getItemLayout(): Int = R.layout.et

    /**
     * Live items are never enabled, and no item is enabled while ConfigGate is closed.
     */
    override fun isEnabled() = ConfigGate.isOpen() && !isLive()

}
