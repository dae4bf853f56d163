/*
 * Builds the POST request for the unseen-notification count. It adds only a fixed graftUrl to the
 * inherited payload and targets the inherited unseenCountUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.count2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationCountParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class NotificationCountRequest : BaseRequestBuilder<IRequestNotificationCountParam>(),
    RequestBuilder<IRequestNotificationCountParam> {
    override fun fillParams(requestParam: IRequestNotificationCountParam) {
        // requestParam is not read here, so every call sends the same graftUrl, the site root.
        payload.put("graftUrl", "https://www.youtube.com/")
    }

    override fun createRequest(requestParam: IRequestNotificationCountParam): HotFixRequest {
        return HotFixRequest(unseenCountUrl, HotFixRequestMethod.POST)
    }
}
