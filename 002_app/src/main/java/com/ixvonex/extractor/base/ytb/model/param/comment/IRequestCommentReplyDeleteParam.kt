/*
 * Reply-delete parameters: the videoUrl plus the delete URL, params and tracking strings.
 */
package com.ixvonex.extractor.base.ytb.model.param.comment

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestCommentReplyDeleteParam : IRequestParam {
    var videoUrl: String
    var deleteUrl: String
    var deleteParams: String
    var deleteTrackingParams: String
}
