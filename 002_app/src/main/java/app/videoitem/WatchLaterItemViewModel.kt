/*
 * Adapts an IVideoItem to the VideoItem2 interface used by the video lists. Most values are read
 * from item once, at construction, and returned unchanged. The watch-later state and its URLs,
 * tracking params and endpoints are copied into private vars, so each setter changes only this
 * wrapper and never item. The item type is a layout resource id, and the watch-later control
 * depends on both ConfigGate and whether the video is live.
 */
package app.videoitem

import app.config4.ConfigGate
import app.model2.VideoItem2
import app.model2.VideoItemOptionModel
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import free.pure.youtube.advanced.tuber.R

class WatchLaterItemViewModel(private val item: IVideoItem) : VideoItem2 {
    override fun getId(): String = item.id

    override fun getUrl(): String = item.url

    override fun getDuration(): String = item.duration

    override fun getPublishAt(): String = item.publishedAt

    override fun getTitle(): String = item.title

    private val thumbnailUrl: String = item.image

    override fun getChannelId(): String = item.channelId

    override fun getChannelUrl(): String = item.channelUrl

    override fun getChannelName(): String = item.channelName

    override fun getChannelIcon(): String = item.channelImage

    /**
     * Starts from the source item's flag; setWatchLater changes only this copy, and isWatchLater
     * reads it rather than item.
     */
    private var watchLater: Boolean = item.isWatchLater
    override fun isWatchLater(): Boolean = watchLater
    override fun setWatchLater(watchLater: Boolean) { this.watchLater = watchLater }

    /**
     * This value and each watch-later and remove-watch-later value below it is taken from item at
     * construction; its setter overwrites only the copy, so the getter returns the last value set.
     */
    private var watchLaterUrlValue: String = item.watchLaterUrl

    override fun getWatchLaterUrl(): String = watchLaterUrlValue

    override fun setWatchLaterUrl(watchLaterUrl: String) { this.watchLaterUrlValue = watchLaterUrl }

    private var watchLaterTrackingParamsValue: String = item.watchLaterTrackingParams

    override fun getWatchLaterTrackingParams(): String = watchLaterTrackingParamsValue

    override fun setWatchLaterTrackingParams(watchLaterTrackingParams: String) { this.watchLaterTrackingParamsValue = watchLaterTrackingParams }

    private var watchLaterEndPointValue: String = item.watchLaterEndPoint

    override fun getWatchLaterEndPoint(): String = watchLaterEndPointValue

    override fun setWatchLaterEndPoint(watchLaterEndPoint: String) { this.watchLaterEndPointValue = watchLaterEndPoint }

    private var removeWatchLaterUrlValue: String = item.removeWatchLaterUrl

    override fun getRemoveWatchLaterUrl(): String = removeWatchLaterUrlValue

    override fun setRemoveWatchLaterUrl(removeWatchLaterUrl: String) { this.removeWatchLaterUrlValue = removeWatchLaterUrl }

    private var removeWatchLaterTrackingParamsValue: String = item.removeWatchLaterTrackingParams

    override fun getRemoveWatchLaterTrackingParams(): String = removeWatchLaterTrackingParamsValue

    override fun setRemoveWatchLaterTrackingParams(removeWatchLaterTrackingParams: String) { this.removeWatchLaterTrackingParamsValue = removeWatchLaterTrackingParams }

    private var removeWatchLaterEndPointValue: String = item.removeWatchLaterEndPoint

    override fun getRemoveWatchLaterEndPoint(): String = removeWatchLaterEndPointValue

    override fun setRemoveWatchLaterEndPoint(removeWatchLaterEndPoint: String) { this.removeWatchLaterEndPointValue = removeWatchLaterEndPoint }

    /**
     * Holds item.viewCount as read at construction, and getViewCount returns it.
     */
    private val videoCount: String = item.viewCount

    override fun getViewCount(): String = videoCount

    /**
     * Wraps each of item's options in a VideoItemOptionModel once, when this object is created.
     */
    private val optionList = item.optionList.map {
        VideoItemOptionModel(it)
    }

    private val percentWatched: Int = item.percentWatched

    private val live: Boolean = item.isLive

    override fun getPercentWatched(): Int = percentWatched

    override fun getThumbnailUrl(): String = thumbnailUrl

    override fun isLive(): Boolean = live

    /**
     * Any positive percentage counts as progress; 0 or a negative value counts as none.
     */
    override fun hasWatchProgress(): Boolean = getPercentWatched() > 0

    override fun getItemType(): Int = R.layout.et

    /**
     * True only when the gate is open and the video is not live; e.g. an open gate with a live
     * video gives false.
     */
    override fun isWatchLaterVisible() = ConfigGate.isOpen() && !isLive()

}
