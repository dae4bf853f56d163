/*
 * Builds the POST that confirms a notification opt-out from the option fields that
 * StopNotificationParser sets. Tracking params go into payload, the serialized opt-out and
 * interactions request go into rootMap, and optionUrl forms the path.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.stop2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestStopNotificationParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class StopNotificationRequest : BaseRequestBuilder<IRequestStopNotificationParam>(),
    RequestBuilder<IRequestStopNotificationParam> {
    override fun fillParams(requestParam: IRequestStopNotificationParam) {
        payload.put("graftUrl", "https://www.youtube.com/")
        payload.put("clickTrackingParams", requestParam.option.clickTrackingParams)
        rootMap["serializedOptOut"] = requestParam.option.serializedOptOut
        rootMap["serializedRecordInteractionsRequest"] = requestParam.option.endpoint

    }

    override fun createRequest(requestParam: IRequestStopNotificationParam): HotFixRequest {
        val url = "https://www.youtube.com${requestParam.option.optionUrl}?key=$requestKey"
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }
}
