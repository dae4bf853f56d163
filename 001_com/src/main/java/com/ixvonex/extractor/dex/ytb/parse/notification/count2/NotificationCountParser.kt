/*
 * Parses the unseen-notification-count response into an Int. parseResponse reads one nested field
 * with a fallback of 0, and the error and continuation paths both yield an HttpResponse holding 0.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.count2

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationCountParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class NotificationCountParser : BaseParser<IRequestNotificationCountParam, Int>() {
    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<Int> {
        return HttpResponse(code, msg, 0, response)
    }

    override fun parseResponse(
        requestParam: IRequestNotificationCountParam,
        response: String
    ): IBaseResponse<Int> {
        // JSONObject throws JSONException on text that is not a JSON object, and nothing here
        // catches it.
        val jsonResponse = JSONObject(response)
        val count = JsonStrings.getByPath("actions.updateNotificationsUnseenCountAction.unseenCount", jsonResponse)
        // 0 is the fallback passed to parseIntOrDefault, so a count it cannot parse reads the same
        // as zero unseen notifications.
        return ParseSuccess(ValueParser.parseIntOrDefault(count, 0))
    }

    override fun parseMoreResponse(
        requestParam: IRequestNotificationCountParam,
        response: String
    ): IBaseResponse<Int> {
        // Continuation is not offered: every call returns code -400100 with an empty response.
        return createErrorResponse(-400100, "no more", "")
    }
}
