package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItemOption

/**
 * Fields default to empty strings, false or zero rather than null, so an item with missing data
 * still reads safely; contentType is preset to "video" and subclasses may override it.
 */
open class VideoItem: Item(), IVideoItem {
    override var contentType = "video"
    var publishedAt = ""
    var duration = ""
    var viewCount = ""
    var channelName = ""
    var channelId = ""
    var channelImage = ""
    var channelUrl = ""
    override var watchLaterUrl = ""
    override var watchLaterEndPoint = ""
    override var watchLaterTrackingParams = ""
    override var removeWatchLaterUrl = ""
    override var removeWatchLaterEndPoint = ""
    override var removeWatchLaterTrackingParams = ""
    var playlistUrl = ""
    var playlistEndPoint = ""
    var playlistTrackingParams = ""
    override var isWatchLater = false
    var isSelected = false
    var isLive = false
    var percentWatched = 0
    var startSeconds: Int=0
    var originalUrl: String=""
    /**
     * A fresh mutable list per instance, so items never share options.
     */
    override var optionList: List<IVideoItemOption> = ArrayList()
}
