package app.history.item

import app.config4.ConfigGate
import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem
import free.pure.youtube.advanced.tuber.R
import om.VideoItem2
import om.VideoItemOptionModel

/**
 * Copies every field from the source item once, at construction, so later changes to that item are
 * not reflected here.
 */
class HistoryListItem(
    item: IHistoryVideoItem,
) : VideoItem2 {
    override val itemLayout = R.layout.et

    override val id: String = item.id

    override val url: String = item.url

    override val title: String = item.title

    override val duration: String = item.duration

    override val viewCount: String = item.viewCount

    override val publishAt: String = item.publishedAt

    val videoCount: String = item.viewCount

    override fun isSelectable() = true

    override val thumbnailUrl: String = item.image

    override val channelId = item.channelId

    override val channelUrl: String = item.channelUrl

    override val channelName: String = item.channelName

    override val channelIcon: String = item.channelImage

    /**
     * Watch-later state is mutable so it can be updated in place after a toggle, without
     * rebuilding the item.
     */
    override var isWatchLater: Boolean = item.isWatchLater

    override var watchLaterUrl: String = item.watchLaterUrl

    override var watchLaterTrackingParams: String = item.watchLaterTrackingParams

    override var watchLaterEndPoint: String = item.watchLaterEndPoint

    override var removeWatchLaterUrl: String = item.removeWatchLaterUrl

    override var removeWatchLaterTrackingParams: String = item.removeWatchLaterTrackingParams

    override var removeWatchLaterEndPoint: String = item.removeWatchLaterEndPoint

    /**
     * Each source option is wrapped once here; an empty source list gives an empty option list.
     */
    var optionList: List<VideoItemOptionModel> = item.optionList
        .map { VideoItemOptionModel(it) }

    override val percentWatched: Int = item.percentWatched

    /**
     * Queueing needs the config gate open and is always refused for live items. This reads isLive
     * at call time, after construction, so its later declaration is fine.
     */
    override fun canAddToQueue(): Boolean = ConfigGate.isOpen()&& !isLive

    override val isLive: Boolean = item.isLive

    val historyOption: IHistoryOption = item.historyOption
}
