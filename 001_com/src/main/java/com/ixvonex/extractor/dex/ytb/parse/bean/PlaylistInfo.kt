/*
 * Holds a playlist's details, its like and remove-like actions and a list of its videos as a
 * mutable bean that callers fill in after construction.
 */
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
     * Starts as "playlist", while every other string field starts empty.
     */
    override var contentType = "playlist"

    override var channelId = ""
    override var channelUrl = ""
    override var channelImage = ""
    override var channelName = ""

    override var browserId = ""

    override var videoCount = ""

    override var isLike = false
    /**
     * privacySelected and reason have no override, so only code holding this concrete class can
     * reach them.
     */
    var privacySelected = ""

    override var likeUrl = ""
    override var likeEndpoint = ""
    override var likeTrackingParams = ""
    override var removeLikeUrl = ""
    override var removeLikeEndpoint = ""
    override var removeLikeTrackingParams = ""

    override var viewCount = ""
    override var hasMoreVideo = false
    var reason = ""
    override var lastUpdateTime = ""
    override var videoList: List<IVideoItem> = ArrayList()
}
