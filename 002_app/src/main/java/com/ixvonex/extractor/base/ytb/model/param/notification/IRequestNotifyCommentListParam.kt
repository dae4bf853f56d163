/*
 * Notify comment-list parameters: the linked comment's id, tracking params and URL, plus a
 * videoId. All four are read-only vals, unlike the var fields of the other parameter interfaces.
 */
package com.ixvonex.extractor.base.ytb.model.param.notification

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestNotifyCommentListParam : IRequestParam {
    val linkedCommentId: String
    val linkedCommentTrackingParams: String
    val linkedCommentUrl: String
    val videoId: String
}
