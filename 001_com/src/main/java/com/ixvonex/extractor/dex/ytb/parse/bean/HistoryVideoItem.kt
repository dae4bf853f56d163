/*
 * Builds a history entry from a VideoItem by reading each of its fields once, when the entry is
 * constructed, so later reassignments on the VideoItem are not seen here. The history option
 * starts with empty strings and must be filled in separately. The content type is fixed to
 * "video".
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItemOption

internal class HistoryVideoItem(
    videoItem: VideoItem
) : IHistoryVideoItem {

    /**
     * A val initialised to false, so it stays false for the object's lifetime.
     */
    val isSelected: Boolean = false

    /**
     * Anonymous holder whose type, trackingParams and feedbackToken start empty. Callers either
     * assign its fields or replace the whole option.
     */
    override var historyOption: IHistoryOption = object : IHistoryOption {
        override var type: String = ""
        override var trackingParams: String = ""
        override var feedbackToken: String = ""
    }

    override var publishedAt = videoItem.publishedAt

    override var duration = videoItem.duration

    override var viewCount = videoItem.viewCount

    override var channelId = videoItem.channelId

    override var channelUrl = videoItem.channelUrl

    override var channelImage = videoItem.channelImage

    override var channelName = videoItem.channelName

    override var isWatchLater = videoItem.isWatchLater

    override var watchLaterUrl = videoItem.watchLaterUrl

    override var watchLaterTrackingParams = videoItem.watchLaterTrackingParams

    override var watchLaterEndPoint = videoItem.watchLaterEndPoint

    override var removeWatchLaterUrl = videoItem.removeWatchLaterUrl

    override var removeWatchLaterTrackingParams = videoItem.removeWatchLaterTrackingParams

    override var removeWatchLaterEndPoint = videoItem.removeWatchLaterEndPoint

    override var playlistUrl = videoItem.playlistUrl

    override var playlistTrackingParams = videoItem.playlistTrackingParams

    override var playlistEndPoint = videoItem.playlistEndPoint

    override var isLive = videoItem.isLive

    override var startSeconds = videoItem.startSeconds

    override var id: String = videoItem.id

    override var url: String = videoItem.url

    override var image: String = videoItem.image

    override var title: String = videoItem.title

    override var desc: String = videoItem.desc

    /**
     * Always "video", whatever content type the source item had.
     */
    override var contentType: String = "video"

    /**
     * Holds the same list reference as videoItem.optionList, not a separate copy.
     */
    override var optionList: List<IVideoItemOption> = videoItem.optionList

    override var percentWatched: Int = videoItem.percentWatched

    /**
     * Not taken from videoItem; it stays empty until assigned.
     */
    var originalUrl: String = ""

}
