/*
 * Reads the reply to a create-playlist request and reports success when the reply carries a
 * non-empty playlistId. The new id itself is not returned. Errors carry false as their data, and
 * there is no paging.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.create

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestCreatePlaylistParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class CreatePlaylistParser : BaseParser<IRequestCreatePlaylistParam, Boolean>() {
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }

    override fun parseResponse(
        requestParam: IRequestCreatePlaylistParam,
        response: String
    ): IBaseResponse<Boolean> {
        val jsonObject = JSONObject(response)
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing id gives
        // false.
        val result = !TextUtils.isEmpty(JsonStrings.getByPath("playlistId", jsonObject))
        return ParseSuccess(result)
    }

    override fun parseMoreResponse(
        requestParam: IRequestCreatePlaylistParam,
        response: String
    ): IBaseResponse<Boolean> {
        // Creation has no further pages, so this always returns error -530100.
        return createErrorResponse(-530100, "no more", "")
    }
}
