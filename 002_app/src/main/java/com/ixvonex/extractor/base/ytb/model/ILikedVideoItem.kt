/*
 * Liked video carrying the endpoint, tracking params and URL for removing the like.
 */
package com.ixvonex.extractor.base.ytb.model

interface ILikedVideoItem : IVideoItem {
    var removeLikeEndPoint: String
    var removeLikeTrackingParams: String
    var removeLikeUrl: String
}
