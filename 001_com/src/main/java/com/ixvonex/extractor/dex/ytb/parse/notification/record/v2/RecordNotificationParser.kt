/*
 * Parses the reply to a record-notification-interactions POST into a Boolean taken from the
 * top-level success field, with false as the default. The error and continuation paths yield an
 * HttpResponse holding false.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.record.v2

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestRecordNotificationParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class RecordNotificationParser : BaseParser<IRequestRecordNotificationParam, Boolean>() {

    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }

    override fun parseResponse(
        requestParam: IRequestRecordNotificationParam,
        response: String
    ): IBaseResponse<Boolean> {
        val jsonResponse = JSONObject(response)
        val success = JsonStrings.getByPath("success", jsonResponse)
        // With false as the fallback, an unparseable success value and a real false give the same
        // Boolean. Only the ParseSuccess wrapper tells this path apart from the error path.
        return ParseSuccess(ValueParser.parseBooleanOrDefault(success, false))
    }

    override fun parseMoreResponse(
        requestParam: IRequestRecordNotificationParam,
        response: String
    ): IBaseResponse<Boolean> {
        // Continuation is not offered: every call returns code -390100 with an empty response.
        return createErrorResponse(-390100, "no more", "")
    }
}
