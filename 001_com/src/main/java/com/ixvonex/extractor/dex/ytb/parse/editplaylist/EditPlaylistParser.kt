/*
 * Turns the reply to a playlist edit request into a Boolean. parseResponse reads the top-level
 * status field and reports success only for STATUS_SUCCEEDED, in any letter case. Errors carry
 * false as their data, and there is no paging.
 */
package com.ixvonex.extractor.dex.ytb.parse.editplaylist

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestVideoPlaylistParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class EditPlaylistParser : BaseParser<IRequestVideoPlaylistParam, Boolean>() {


    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }

    override fun parseResponse(
        requestParam: IRequestVideoPlaylistParam,
        response: String
    ): IBaseResponse<Boolean> {
        val jsonObject = JSONObject(response)

        // Any status other than STATUS_SUCCEEDED gives a successful parse with the value false,
        // not an error.
        val status = JsonStrings.getByPath("status", jsonObject)
        return ParseSuccess("STATUS_SUCCEEDED".equals(status, true))
    }


    override fun parseMoreResponse(
        requestParam: IRequestVideoPlaylistParam,
        response: String
    ): IBaseResponse<Boolean> {


        // Edit replies have no continuation, so this always returns error -540100 with an empty
        // body.
        return createErrorResponse(-540100, "no more", "")

    }

}
