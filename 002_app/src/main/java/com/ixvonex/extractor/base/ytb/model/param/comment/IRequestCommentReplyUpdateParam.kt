/*
 * Reply-update parameters: the videoUrl, an isComment flag, the update URL, params and tracking
 * strings, and the updateText.
 */
package com.ixvonex.extractor.base.ytb.model.param.comment

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestCommentReplyUpdateParam : IRequestParam {
    var videoUrl: String
    var isComment: Boolean
    var updateUrl: String
    var updateParams: String
    var updateTrackingParams: String
    var updateText: String
}
