/*
 * Reply-list parameters: the common fields plus a videoUrl and a commentId.
 */
package com.ixvonex.extractor.base.ytb.model.param.comment

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestCommentReplyListParam : IRequestParam {
    var videoUrl: String
    var commentId: String
}
