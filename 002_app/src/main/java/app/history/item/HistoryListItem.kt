/*
 * Adapts one history video record from the extractor model to the VideoItem2 row interface used by
 * the list. Most getters read the wrapped record on every call. The watch-later flag and its six
 * add and remove request strings live in mutable fields, so the setters change only this wrapper.
 * The option entries are wrapped into VideoItemOptionModel once, and historyOption is kept for
 * OptionLoadAction to pass to the view model's options helper.
 */
package app.history.item

import app.config4.ConfigGate
import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem
import free.pure.youtube.advanced.tuber.R
import app.model2.VideoItem2
import app.model2.VideoItemOptionModel

/**
 * Reads the source item; the watch-later fields are copied once, at construction, so they can be
 * updated here after a toggle.
 */
class HistoryListItem(
    private val item: IHistoryVideoItem,
) : VideoItem2 {
    /**
     * The layout resource id also serves as the item type returned by getItemType, so every row of
     * this class reports the same type.
     */
    private val itemLayout = R.layout.et

    override fun getItemType(): Int = itemLayout

    override fun getId(): String = item.id

    override fun getUrl(): String = item.url

    override fun getTitle(): String = item.title

    override fun getDuration(): String = item.duration

    override fun getViewCount(): String = item.viewCount

    override fun getPublishAt(): String = item.publishedAt

    /**
     * Takes the view-count string once at construction, whereas getViewCount reads the wrapped
     * record on each call.
     */
    val videoCount: String = item.viewCount

    fun isSelectable() = true

    override fun getThumbnailUrl(): String = item.image

    override fun getChannelId() = item.channelId

    override fun getChannelUrl(): String = item.channelUrl

    override fun getChannelName(): String = item.channelName

    override fun getChannelIcon(): String = item.channelImage

    /**
     * Starts from the record's flag; setWatchLater changes only this field and never writes back
     * to the record.
     */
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
     * Built once from the record's option list, which is not read again; assigning a new list
     * replaces all entries.
     */
    var optionList: List<VideoItemOptionModel> = item.optionList
        .map { VideoItemOptionModel(it) }

    override fun getPercentWatched(): Int = item.percentWatched

    /**
     * True only for a positive percentage: 0 gives false, 1 gives true.
     */
    override fun hasWatchProgress(): Boolean = item.percentWatched > 0

    /**
     * Both conditions must hold, so with the gate open and a live record the result is false.
     */
    override fun isWatchLaterVisible(): Boolean = ConfigGate.isOpen()&& !isLive()

    override fun isLive(): Boolean = item.isLive

    val historyOption: IHistoryOption = item.historyOption
}
