/*
 * Turns a like response into a Boolean. An error response carries false, and a parsed response is
 * true only when actions.openPopupAction.popupType equals TOAST. A request for more results gets
 * the no-more error.
 */
package com.ixvonex.extractor.dex.ytb.parse.like

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikeParam
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class LikeToastParser : BaseParser<IRequestLikeParam, Boolean>() {
    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }

    override fun parseResponse(requestParam: IRequestLikeParam, response: String): IBaseResponse<Boolean> {
        // The like request counts as successful when the response asks for a toast popup
        return ParseSuccess(JsonStrings.getByPath("actions.openPopupAction.popupType", JSONObject(response)) == "TOAST")
    }

    override fun parseMoreResponse(requestParam: IRequestLikeParam, response: String): IBaseResponse<Boolean> {
        // Always returns the error response with code -490100, message "no more" and an empty
        // body.
        return createErrorResponse(-490100, "no more", "")
    }
}
