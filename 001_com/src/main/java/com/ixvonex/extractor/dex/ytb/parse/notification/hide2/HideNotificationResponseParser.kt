/*
 * Reads the reply to a hide-notification request as a Boolean. parseResponse takes the top-level
 * success field, and a value that is missing or that ValueParser cannot read yields
 * ParseSuccess(false) rather than an error. Error responses also carry false. Paging is not
 * supported and always returns error -380100 with an empty response.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.hide2

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestHideNotificationParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class HideNotificationResponseParser :
    BaseParser<IRequestHideNotificationParam, Boolean>() {

    override fun createErrorResponse(
        errorCode: Int,
        msg: String,
        response: String
    ): IBaseResponse<Boolean> {
        return HttpResponse(errorCode, msg, false, response)
    }

    override fun parseResponse(
        requestParam: IRequestHideNotificationParam,
        response: String
    ): IBaseResponse<Boolean> {
        val responseJson = JSONObject(response)
        val isHidden = ValueParser.parseBooleanOrDefault(JsonStrings.getByPath("success", responseJson), false)
        return ParseSuccess(isHidden)
    }

    override fun parseMoreResponse(
        requestParam: IRequestHideNotificationParam,
        response: String
    ): IBaseResponse<Boolean> {
        return createErrorResponse(
            -380100,
            "no more", ""
        )
    }

}
