/*
 * Turns an IVideoItem into the VideoItem2 list model. The init block copies the source's fields
 * once, including channel, watch-later and remove-watch-later data, and wraps each option in a
 * VideoItemOptionModel. Getters return the copied values. Only the watch-later flag and the
 * watch-later and remove-watch-later url, tracking-params and endpoint fields have setters, so the
 * rest stay fixed after construction. Two answers are worked out on each call instead of being
 * stored: partial-watch status from the percentage, and watch-later visibility from a config gate
 * and the live flag.
 */
package youtube.items

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import free.pure.youtube.advanced.tuber.R
import model.VideoItem2
import model.VideoItemOptionModel
import app.config4.ConfigGate

class VideoItemModel(item: IVideoItem) : VideoItem2 {

    /**
     * The layout resource id is also returned as the item type.
     */
    private val itemLayout = R.layout.er
    /**
     * These defaults are placeholders. The init block is declared after all of them, so it runs
     * last and overwrites each field it assigns.
     */
    private var id: String = ""
    private var url: String = ""
    private var title: String = ""
    private var duration: String = ""
    private var viewCount: String = ""
    private var publishAt: String = ""
    private var videoCount: String = ""

    /**
     * Filled from the source's image field.
     */
    private var thumbnailUrl: String = ""

    private var channelId: String = ""
    private var channelUrl: String = ""
    private var channelName: String = ""
    private var channelIcon: String = ""
    private var isWatchLater: Boolean = false
    private var watchLaterUrl: String = ""
    private var watchLaterTrackingParams: String = ""
    private var watchLaterEndPoint: String = ""
    private var removeWatchLaterUrl: String = ""
    private var removeWatchLaterTrackingParams: String = ""
    private var removeWatchLaterEndPoint: String = ""
    private var optionList: List<VideoItemOptionModel> = listOf()
    private var percentWatched = 0
    private var isLive = false

    override fun getUrl(): String {
        return url
    }

    override fun isLive(): Boolean {
        return isLive
    }

    override fun isPartiallyWatched(): Boolean {
        // For example, 0 gives false and 1 gives true. A negative value also gives false.
        return percentWatched > 0
    }

    override fun getChannelIcon(): String {
        return channelIcon
    }

    override fun getChannelId(): String {
        return channelId
    }

    override fun getChannelName(): String {
        return channelName
    }

    override fun getChannelUrl(): String {
        return channelUrl
    }

    override fun getDuration(): String {
        return duration
    }

    override fun getId(): String {
        return id
    }

    override fun getPercentWatched(): Int {
        return percentWatched
    }

    override fun getPublishAt(): String {
        return publishAt
    }

    override fun getRemoveWatchLaterEndPoint(): String {
        return removeWatchLaterEndPoint
    }

    override fun getRemoveWatchLaterTrackingParams(): String {
        return removeWatchLaterTrackingParams
    }

    override fun getRemoveWatchLaterUrl(): String {
        return removeWatchLaterUrl
    }

    override fun getTitle(): String {
        return title
    }

    override fun getViewCount(): String {
        return viewCount
    }

    override fun getWatchLaterEndPoint(): String {
        return watchLaterEndPoint
    }

    override fun getWatchLaterTrackingParams(): String {
        return watchLaterTrackingParams
    }

    override fun getWatchLaterUrl(): String {
        return watchLaterUrl
    }

    override fun getThumbnailUrl(): String {
        return thumbnailUrl
    }

    override fun isWatchLater(): Boolean {
        return isWatchLater
    }

    override fun isWatchLaterVisible(): Boolean {
        // Hidden for live items, and hidden whenever the gate is closed. For example, an open gate
        // with isLive true gives false.
        return ConfigGate.isOpen() && !isLive
    }

    override fun setRemoveWatchLaterEndPoint(removeWatchLaterEndPoint: String) {
        this.removeWatchLaterEndPoint = removeWatchLaterEndPoint
    }

    override fun setRemoveWatchLaterTrackingParams(removeWatchLaterTrackingParams: String) {
        this.removeWatchLaterTrackingParams = removeWatchLaterTrackingParams
    }

    override fun setRemoveWatchLaterUrl(removeWatchLaterUrl: String) {
        this.removeWatchLaterUrl = removeWatchLaterUrl
    }

    /**
     * Changes only the flag. The watch-later and remove urls, params and endpoints keep their
     * values.
     */
    override fun setWatchLater(isWatchLater: Boolean) {
        this.isWatchLater = isWatchLater
    }

    override fun setWatchLaterEndPoint(watchLaterEndPoint: String) {
        this.watchLaterEndPoint = watchLaterEndPoint
    }

    override fun setWatchLaterTrackingParams(watchLaterTrackingParams: String) {
        this.watchLaterTrackingParams = watchLaterTrackingParams
    }

    override fun setWatchLaterUrl(watchLaterUrl: String) {
        this.watchLaterUrl = watchLaterUrl
    }

    override fun getItemType(): Int {
        return itemLayout
    }

    init {
        this.id = item.id
        this.url = item.url
        this.title = item.title
        this.duration = item.duration
        this.viewCount = item.viewCount
        // The source calls this field publishedAt.
        this.publishAt = item.publishedAt
        this.thumbnailUrl = item.image

        this.channelId = item.channelId
        this.channelUrl = item.channelUrl
        this.channelName = item.channelName
        this.channelIcon = item.channelImage

        this.isWatchLater = item.isWatchLater
        this.watchLaterUrl = item.watchLaterUrl
        this.watchLaterTrackingParams = item.watchLaterTrackingParams
        this.watchLaterEndPoint = item.watchLaterEndPoint

        this.removeWatchLaterUrl = item.removeWatchLaterUrl
        this.removeWatchLaterTrackingParams = item.removeWatchLaterTrackingParams
        this.removeWatchLaterEndPoint = item.removeWatchLaterEndPoint
        // Builds a new list with one wrapper per source option, in the same order. An empty source
        // list gives an empty list.
        this.optionList = item.optionList.map {
            VideoItemOptionModel(
                it
            )
        }
        // Drives isPartiallyWatched, which is true for any value above zero.
        this.percentWatched = item.percentWatched
        this.isLive = item.isLive
    }
}
