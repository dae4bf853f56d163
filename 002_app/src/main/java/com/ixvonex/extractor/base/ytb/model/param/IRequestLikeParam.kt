/*
 * Like request parameters: the current isLiked state, the URL and params strings for adding and
 * for removing a like, and a click-tracking string.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestLikeParam : IRequestParam {
    var isLiked: Boolean
    var likeUrl: String
    var likeParams: String
    var removeLikeUrl: String
    var removeLikeParams: String
    var toggledLikeClickTrackingParams: String
}
