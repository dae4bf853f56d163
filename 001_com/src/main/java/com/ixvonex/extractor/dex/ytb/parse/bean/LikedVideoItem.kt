/*
 * Holds a liked video as a mutable bean that takes its values from a parsed video item when it is
 * built. The init block reads each shared field from the source once, so later reassignment of a
 * string, number or flag on either object does not show up on the other. Fields with no
 * counterpart in that copy step keep their defaults until a caller assigns them.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.ILikedVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItemOption

/**
 * The parameter is typed as VideoItem, but construction only succeeds for an Item, because init
 * casts to that type first.
 */
internal class LikedVideoItem(videoItem: VideoItem) : ILikedVideoItem {

    override var publishedAt = ""
    override var duration = ""
    override var viewCount = ""
    override var channelId = ""
    override var channelUrl = ""
    override var channelImage = ""
    override var channelName = ""

    override var isWatchLater = false
    override var watchLaterUrl = ""
    override var watchLaterTrackingParams = ""
    override var watchLaterEndPoint = ""
    override var removeWatchLaterUrl = ""
    override var removeWatchLaterTrackingParams = ""
    override var removeWatchLaterEndPoint = ""

    override var playlistUrl = ""
    override var playlistTrackingParams = ""
    override var playlistEndPoint = ""

    /**
     * Not part of ILikedVideoItem and never read from the source item, so every new instance
     * starts unselected.
     */
    var isSelected = false
    /**
     * The three remove-like fields are not copied in init and stay empty until something assigns
     * them after construction.
     */
    override var removeLikeUrl = ""
    override var removeLikeTrackingParams = ""
    override var removeLikeEndPoint = ""

    override var isLive = false
    override var id = ""
    override var url = ""
    override var image = ""
    override var title = ""
    override var desc = ""
    override var contentType = ""
    override var optionList: List<IVideoItemOption> = ArrayList()
    override var startSeconds = 0
    override var percentWatched = 0

    /**
     * Not copied in init; it stays empty unless assigned later.
     */
    var originalUrl: String = ""

    init {
        // The bare cast smart-casts videoItem to Item so the reads below compile; a VideoItem that
        // is not an Item throws ClassCastException here, before any field is set.
        videoItem as Item

        publishedAt = videoItem.publishedAt
        duration = videoItem.duration
        viewCount = videoItem.viewCount
        channelId = videoItem.channelId
        channelUrl = videoItem.channelUrl
        channelImage = videoItem.channelImage
        channelName = videoItem.channelName

        isWatchLater = videoItem.isWatchLater
        watchLaterUrl = videoItem.watchLaterUrl
        watchLaterTrackingParams = videoItem.watchLaterTrackingParams
        watchLaterEndPoint = videoItem.watchLaterEndPoint
        removeWatchLaterUrl = videoItem.removeWatchLaterUrl
        removeWatchLaterTrackingParams = videoItem.removeWatchLaterTrackingParams
        removeWatchLaterEndPoint = videoItem.removeWatchLaterEndPoint

        playlistUrl = videoItem.playlistUrl
        playlistTrackingParams = videoItem.playlistTrackingParams
        playlistEndPoint = videoItem.playlistEndPoint

        isLive = videoItem.isLive
        id = videoItem.id
        url = videoItem.url
        image = videoItem.image
        title = videoItem.title
        desc = videoItem.desc
        contentType = videoItem.contentType

        optionList = videoItem.optionList

        startSeconds = videoItem.startSeconds
        percentWatched = videoItem.percentWatched
    }
}
