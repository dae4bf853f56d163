/*
 * Playlist like-change parameters: playlistUrl, an isLike flag, and like and remove-like URLs. The
 * endpoint and tracking strings are optional, and they are the only nullable fields.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestPlaylistLikeChangeParam : IRequestParam {
    var playlistUrl: String
    var isLike: Boolean
    var likeUrl: String
    var removeLikeUrl: String
    var likeEndpoint: String?
    var removeLikeEndpoint: String?
    var likeTrackingParams: String?
    var removeLikeTrackingParams: String?
}
