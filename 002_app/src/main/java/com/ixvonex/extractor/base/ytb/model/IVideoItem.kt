/*
 * A video entry in a list that keeps counts and dates as display strings and carries playlist,
 * option and paired add and remove watch-later data.
 */
package com.ixvonex.extractor.base.ytb.model

interface IVideoItem: IBaseItem {
    var duration: String
    var channelName: String
    var channelImage: String
    var channelId: String
    var channelUrl: String
    var publishedAt: String
    var viewCount: String
    var isLive: Boolean
    /**
     * Read-only Ints, so implementations may compute them.
     */
    val startSeconds: Int
    val percentWatched: Int
    var playlistUrl: String
    var playlistTrackingParams: String
    var playlistEndPoint: String
    var optionList: List<IVideoItemOption>
    var isWatchLater: Boolean
    var watchLaterUrl: String
    var watchLaterTrackingParams: String
    var watchLaterEndPoint: String
    var removeWatchLaterUrl: String
    var removeWatchLaterTrackingParams: String
    var removeWatchLaterEndPoint: String
}
