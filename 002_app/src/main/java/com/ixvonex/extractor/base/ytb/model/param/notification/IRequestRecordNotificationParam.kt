/*
 * Record-notification parameters: the videoUrl plus the record URL, click-tracking params and
 * record endpoint, all non-null strings.
 */
package com.ixvonex.extractor.base.ytb.model.param.notification

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestRecordNotificationParam : IRequestParam {
    var videoUrl: String
    var recordUrl: String
    var clickTrackingParams: String
    var recordEndpoint: String
}
