/*
 * Reply-add parameters: the videoUrl, an isComment flag, the reply URL, params and tracking
 * strings, and the commentText.
 */
package com.ixvonex.extractor.base.ytb.model.param.comment

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestCommentReplyAddParam : IRequestParam {
    var videoUrl: String
    var isComment: Boolean
    var replyUrl: String
    var replyParams: String
    var replyTrackingParams: String
    var commentText: String
}
