package com.ixvonex.extractor.base.ytb.model.param.notification

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestNotifyCommentListParam : IRequestParam {
    var linkedCommentId: String
    var linkedCommentTrackingParams: String
    var linkedCommentUrl: String
    var videoId: String
}
