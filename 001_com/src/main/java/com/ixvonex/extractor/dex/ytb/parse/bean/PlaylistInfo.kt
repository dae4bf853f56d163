package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo
import com.ixvonex.extractor.base.ytb.model.IVideoItem

internal class PlaylistInfo : IPlaylistInfo {

    override var id = ""
    override var url = ""
    override var image = ""
    override var title = ""
    override var desc = ""
    /**
     * Defaults to "playlist" so a bare instance already reports its content type.
     */
    override var contentType = "playlist"

    var channelId = ""
    var channelUrl = ""
    var channelImage = ""
    var channelName = ""

    var browserId = ""

    var videoCount = ""

    override var isLike = false
    var privacySelected = ""

    override var likeUrl = ""
    override var likeEndpoint = ""
    override var likeTrackingParams = ""
    override var removeLikeUrl = ""
    override var removeLikeEndpoint = ""
    override var removeLikeTrackingParams = ""

    var viewCount = ""
    var hasMoreVideo = false
    var reason = ""
    var lastUpdateTime = ""
    /**
     * Starts as an empty list, so readers see no videos rather than null.
     */
    var videoList: List<IVideoItem> = ArrayList()
}
