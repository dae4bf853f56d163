/*
 * Turns the reply to a dislike toggle into a Boolean: true when the reply's popup action has type
 * TOAST, false otherwise. Error results carry false as their value. A follow-up page is never
 * supported, so parseMoreResponse always yields an error.
 */
package com.ixvonex.extractor.dex.ytb.parse.dislike

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestDislikeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class DislikeResponseParser : BaseParser<IRequestDislikeParam, Boolean>() {

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<Boolean> {
        // Error results keep the raw response text and use false as their value.
        return HttpResponse(code, msg, false, response)
    }
    override fun parseResponse(
        requestParam: IRequestDislikeParam,
        response: String
    ): IBaseResponse<Boolean> {
        val jsonObject = JSONObject(response)
        // Any popupType other than exactly TOAST gives false.
        val type = JsonStrings.getByPath("actions.openPopupAction.popupType", jsonObject)
        return ParseSuccess<Boolean>(type == "TOAST")
    }

    override fun parseMoreResponse(requestParam: IRequestDislikeParam, response: String): IBaseResponse<Boolean> {
        // There is no paged reply here, so a more request returns code -480100 with the message
        // "no more" and an empty response.
        return createErrorResponse(-480100,"no more","")
    }
}
