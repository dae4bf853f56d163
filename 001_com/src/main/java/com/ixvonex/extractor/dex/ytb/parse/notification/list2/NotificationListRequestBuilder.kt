/*
 * Builds the POST to notificationMenuUrl that loads the notification inbox. The first page asks
 * for the inbox menu type. With isRequestMore, it sends the ctoken that
 * NotificationListResponseParser.parseItems last stored in ParseTagMap, so a more request only
 * carries a real token after a page has been parsed.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.list2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationListParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class NotificationListRequestBuilder : BaseRequestBuilder<IRequestNotificationListParam>(),
    RequestBuilder<IRequestNotificationListParam> {

    override fun fillParams(requestParam: IRequestNotificationListParam) {
        payload["graftUrl"] = "https://www.youtube.com/"
        if (requestParam.isRequestMore) {
            // A missing token is sent as an empty string instead of leaving the key out.
            val ctoken = ParseTagMap.getInstance()["ctoken"] as String?
            rootMap["ctoken"] = ctoken ?: ""
        } else {
            rootMap["notificationsMenuRequestType"] = "NOTIFICATIONS_MENU_REQUEST_TYPE_INBOX"
        }
    }

    override fun createRequest(requestParam: IRequestNotificationListParam): HotFixRequest {
        val url = notificationMenuUrl
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }

}
