/*
 * Builds the POST request that sends a notification menu option. The option's clickTrackingParams
 * and serialized endpoint go into payload and rootMap, with the site root as graftUrl. The URL is
 * the option's own optionUrl path plus requestKey, and these are the fields that parseOptions in
 * NotificationListResponseParser fills on each option.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.hide2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestHideNotificationParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class HideNotificationRequestBuilder : BaseRequestBuilder<IRequestHideNotificationParam>(),
    RequestBuilder<IRequestHideNotificationParam> {

    override fun fillParams(requestParam: IRequestHideNotificationParam) {
        payload["graftUrl"] = "https://www.youtube.com/"
        payload["clickTrackingParams"] = requestParam.option.clickTrackingParams
        rootMap["serializedRecordNotificationInteractionsRequest"] =
            requestParam.option.endpoint
    }

    override fun createRequest(requestParam: IRequestHideNotificationParam): HotFixRequest {
        val url = "https://www.youtube.com${requestParam.option.optionUrl}?key=${requestKey}"
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }

}
