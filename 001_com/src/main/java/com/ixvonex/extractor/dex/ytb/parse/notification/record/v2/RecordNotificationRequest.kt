/*
 * Builds the POST that records a notification interaction, taking all of its data from the request
 * param. The page URL and tracking params go into payload, and the serialized request goes into
 * rootMap.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.record.v2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestRecordNotificationParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class RecordNotificationRequest : BaseRequestBuilder<IRequestRecordNotificationParam>(),
    RequestBuilder<IRequestRecordNotificationParam> {
    override fun fillParams(requestParam: IRequestRecordNotificationParam) {
        payload.put("graftUrl", requestParam.videoUrl)
        payload.put("clickTrackingParams", requestParam.clickTrackingParams)
        rootMap["serializedRecordNotificationInteractionsRequest"] = requestParam.recordEndpoint
    }

    override fun createRequest(requestParam: IRequestRecordNotificationParam): HotFixRequest {
        val url = "https://www.youtube.com${requestParam.recordUrl}?key=$requestKey"
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }
}
