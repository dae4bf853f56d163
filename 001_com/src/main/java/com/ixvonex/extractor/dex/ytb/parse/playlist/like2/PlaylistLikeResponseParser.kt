/*
 * Reads the reply to a playlist like toggle and returns the like state after the call. A TOAST
 * popup counts as success, so the result is the opposite of the isLike flag that was sent. Any
 * other popup type keeps the flag as it was. Errors carry false, and continuation is not
 * supported.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.like2

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class PlaylistLikeResponseParser : BaseParser<IRequestPlaylistLikeParam, Boolean>() {

    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }
    override fun parseResponse(requestParam: IRequestPlaylistLikeParam, response: String): IBaseResponse<Boolean> {
        val jsonObject = JSONObject(response)
        val type = JsonStrings.getByPath(
            "actions.openPopupAction.popupType",
            jsonObject
        )
        return ParseSuccess<Boolean>(
            if (type == "TOAST") {
                !requestParam.playlist.isLike
            } else {
                requestParam.playlist.isLike
            }
        )
    }
    override fun parseMoreResponse(requestParam: IRequestPlaylistLikeParam, response: String): IBaseResponse<Boolean> {
        // There is no paged reply here, so a more request returns code -550100 with "no more" and
        // an empty response.
        return createErrorResponse(-550100,"no more","")
    }

}
