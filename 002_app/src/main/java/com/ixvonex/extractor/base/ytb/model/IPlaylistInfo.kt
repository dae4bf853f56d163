/*
 * Playlist detail that extends the playlist item with videos, a paging flag, update time, view
 * count, like state, and an endpoint, tracking params and URL for both liking and removing a like.
 */
package com.ixvonex.extractor.base.ytb.model

interface IPlaylistInfo : IPlaylistItem {
    var videoList: List<IVideoItem>
    var hasMoreVideo: Boolean
    var lastUpdateTime: String
    var isLike: Boolean
    var likeEndpoint: String
    var likeTrackingParams: String
    var likeUrl: String
    var removeLikeEndpoint: String
    var removeLikeTrackingParams: String
    var removeLikeUrl: String
    var viewCount: String
}
