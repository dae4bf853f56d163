/*
 * Comment-like parameters: the videoUrl and the current isLiked state. It also holds URL, param
 * and tracking strings for adding a like, and a second set for removing one.
 */
package com.ixvonex.extractor.base.ytb.model.param.comment

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestCommentLikeParam : IRequestParam {
    var videoUrl: String
    var isLiked: Boolean
    var likeUrl: String
    var likeParam: String
    var likeTrackingParams: String
    var removeLikeUrl: String
    var removeLikeParam: String
    var removeLikeTrackingParams: String
}
