package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItemOption

/**
 * Snapshot of a VideoItem for the history list. Each property below is read from videoItem once,
 * at construction, so later reassignments on the source item are not seen here.
 */
internal class HistoryVideoItem(
    videoItem: VideoItem
) : IHistoryVideoItem {

    /**
     * Declared val with no override, so it is always false.
     */
    val isSelected: Boolean = false

    /**
     * Starts with an empty type, trackingParams and feedbackToken; these hold empty strings until
     * assigned after construction.
     */
    override var historyOption: IHistoryOption = object : IHistoryOption {
        override var type: String = ""
        override var trackingParams: String = ""
        override var feedbackToken: String = ""
    }

    var publishedAt = videoItem.publishedAt

    var duration = videoItem.duration

    var viewCount = videoItem.viewCount

    var channelId = videoItem.channelId

    var channelUrl = videoItem.channelUrl

    var channelImage = videoItem.channelImage

    var channelName = videoItem.channelName

    var isWatchLater = videoItem.isWatchLater

    var watchLaterUrl = videoItem.watchLaterUrl

    var watchLaterTrackingParams = videoItem.watchLaterTrackingParams

    var watchLaterEndPoint = videoItem.watchLaterEndPoint

    var removeWatchLaterUrl = videoItem.removeWatchLaterUrl

    var removeWatchLaterTrackingParams = videoItem.removeWatchLaterTrackingParams

    var removeWatchLaterEndPoint = videoItem.removeWatchLaterEndPoint

    var playlistUrl = videoItem.playlistUrl

    var playlistTrackingParams = videoItem.playlistTrackingParams

    var playlistEndPoint = videoItem.playlistEndPoint

    var isLive = videoItem.isLive

    var startSeconds = videoItem.startSeconds

    override var id: String = videoItem.id

    override var url: String = videoItem.url

    override var image: String = videoItem.image

    override var title: String = videoItem.title

    override var desc: String = videoItem.desc

    /**
     * Fixed to "video" whatever the source item's contentType was. originalUrl below likewise
     * starts empty rather than being copied.
     */
    override var contentType: String = "video"

    override var optionList: List<IVideoItemOption> = videoItem.optionList

    override var percentWatched: Int = videoItem.percentWatched

    override var originalUrl: String = ""

}
