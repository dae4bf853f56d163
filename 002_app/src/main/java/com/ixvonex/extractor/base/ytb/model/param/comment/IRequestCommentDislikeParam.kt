/*
 * Comment-dislike parameters: the videoUrl and the current isDisliked state. It also holds URL,
 * param and tracking strings for adding a dislike, and a second set for removing one.
 */
package com.ixvonex.extractor.base.ytb.model.param.comment

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestCommentDislikeParam : IRequestParam {
    var videoUrl: String
    var isDisliked: Boolean
    var dislikeUrl: String
    var dislikeParam: String
    var dislikeTrackingParams: String
    var removeDislikeUrl: String
    var removeDislikeParam: String
    var removeDislikeTrackingParams: String
}
