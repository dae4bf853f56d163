/*
 * Reads the reply to a not-interested feedback request and reports whether the first feedback
 * response was processed. Errors carry false as their data, and there is no paging.
 */
package com.ixvonex.extractor.dex.ytb.parse.notinterested

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestNotInterestedParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class NotInterestedParser : BaseParser<IRequestNotInterestedParam, Boolean>() {


    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }

    override fun parseResponse(
        requestParam: IRequestNotInterestedParam,
        response: String
    ): IBaseResponse<Boolean> {

        // Each opt call yields null or false when its part is missing. So an absent array, an
        // empty array or a missing flag all give false, while text that is not JSON throws.
        val result = JSONObject(response)
            .optJSONArray("feedbackResponses")
            ?.optJSONObject(0)?.optBoolean("isProcessed")
            ?: false

        return ParseSuccess(result)
    }


    override fun parseMoreResponse(
        requestParam: IRequestNotInterestedParam,
        response: String
    ): IBaseResponse<Boolean> {


        // Feedback has no further pages, so this always returns error -560100.
        return createErrorResponse(-560100, "no more", "")

    }

}
