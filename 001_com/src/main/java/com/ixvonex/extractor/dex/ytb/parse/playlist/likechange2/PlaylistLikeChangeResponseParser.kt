/*
 * Reads the reply to a playlist like change and reports as a Boolean whether it succeeded. Unlike
 * the like2 parser, the result does not depend on the isLike flag: true means only that a TOAST
 * popup came back. Error results carry false, and continuation always gives an error.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.likechange2

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeChangeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class PlaylistLikeChangeResponseParser : BaseParser<IRequestPlaylistLikeChangeParam, Boolean>() {

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }
    override fun parseResponse(
        requestParam: IRequestPlaylistLikeChangeParam,
        response: String
    ): IBaseResponse<Boolean> {
        val jsonObject = JSONObject(response)
        val type = JsonStrings.getByPath("actions.openPopupAction.popupType", jsonObject)
        // A TOAST popup type gives true whether the call added or removed the like; anything else
        // gives false.
        return ParseSuccess<Boolean>(type == "TOAST")
    }
    override fun parseMoreResponse(requestParam: IRequestPlaylistLikeChangeParam, response: String): IBaseResponse<Boolean> {
        // A more request returns code -550100 with "no more" and an empty response, the same code
        // the like2 parser uses.
        return createErrorResponse(-550100,"no more","")
    }

}
