/*
 * Holds one parsed video entry as mutable properties behind IVideoItem, extending Item; every
 * field starts empty, false or zero, so a parser only needs to set what it finds.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItemOption

open class VideoItem: Item(), IVideoItem {
    override var contentType = "video"
    override var publishedAt = ""
    override var duration = ""
    override var viewCount = ""
    override var channelName = ""
    override var channelId = ""
    override var channelImage = ""
    override var channelUrl = ""
    override var watchLaterUrl = ""
    override var watchLaterEndPoint = ""
    override var watchLaterTrackingParams = ""
    override var removeWatchLaterUrl = ""
    override var removeWatchLaterEndPoint = ""
    override var removeWatchLaterTrackingParams = ""
    override var playlistUrl = ""
    override var playlistEndPoint = ""
    override var playlistTrackingParams = ""
    override var isWatchLater = false
    /**
     * Not part of IVideoItem, so only code using the concrete VideoItem type sees it; starts
     * unselected.
     */
    var isSelected = false
    override var isLive = false
    override var percentWatched = 0
    override var startSeconds: Int=0
    var originalUrl: String=""
    /**
     * Starts as an empty list, so it can be read before any options are added.
     */
    override var optionList: List<IVideoItemOption> = ArrayList()
}
