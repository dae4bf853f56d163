/*
 * Adapts an IVideoItem to the VideoItem2 interface, passing most values straight through. The
 * watch-later fields are copied into mutable fields at construction, so their setters change only
 * this model and leave the wrapped item as it was. The option list is converted once, when the
 * model is created.
 */
package app.history

import app.config4.ConfigGate
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import free.pure.youtube.advanced.tuber.R
import app.model2.VideoItem2 as VideoItem
import app.model2.VideoItemOptionModel

class VideoItemModel(private val item: IVideoItem) : VideoItem {
    /**
     * The layout resource also serves as the item type, so all instances share one view type.
     */
    val itemLayout: Int = R.layout.es
    override fun getId(): String = item.id
    override fun getUrl(): String = item.url
    override fun getTitle(): String = item.title
    override fun getDuration(): String = item.duration
    override fun getViewCount(): String = item.viewCount
    override fun getPublishAt(): String = item.publishedAt
    /**
     * Holds the view count, read once at construction.
     */
    val videoCount: String? = item.viewCount
    override fun getThumbnailUrl(): String = item.image
    override fun getChannelId(): String = item.channelId
    override fun getChannelUrl(): String = item.channelUrl
    override fun getChannelName(): String = item.channelName
    override fun getChannelIcon(): String = item.channelImage
    private var watchLater: Boolean = item.isWatchLater
    override fun isWatchLater(): Boolean = watchLater
    override fun setWatchLater(watchLater: Boolean) { this.watchLater = watchLater }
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
     * Built once, so later changes to the item's option list do not show up here.
     */
    val optionList: List<VideoItemOptionModel> =
        item.optionList.map { VideoItemOptionModel(it) }
    override fun getPercentWatched(): Int = item.percentWatched

    /**
     * A percentage of zero or below counts as no progress.
     */
    override fun hasWatchProgress(): Boolean = item.percentWatched > 0
    override fun isLive(): Boolean = item.isLive

    /**
     * Every instance reports itself as selectable.
     */
    fun isSelectable() = true

    override fun getItemType(): Int = itemLayout

    override fun isWatchLaterVisible(): Boolean {
        // Hidden for live items and whenever ConfigGate is closed. The gate is checked on each
        // call, so a change takes effect the next time this is called.
        return ConfigGate.isOpen() && !isLive()
    }
}
