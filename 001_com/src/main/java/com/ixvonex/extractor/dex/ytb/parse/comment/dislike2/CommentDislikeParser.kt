/*
 * Turns the reply to a comment dislike request into a Boolean result. parseResponse takes the
 * first non-empty status in the reply's actionResults array and returns true only when that status
 * is STATUS_SUCCEEDED. Failed HTTP calls become false through createErrorResponse. Dislikes have
 * no further pages, so parseMoreResponse returns a fixed error.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.dislike2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentDislikeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class CommentDislikeParser : BaseParser<IRequestCommentDislikeParam, Boolean>() {

    override fun parseResponse(
        requestParam: IRequestCommentDislikeParam,
        response: String
    ): IBaseResponse<Boolean> {
        // A reply that is not a JSON object makes the org.json constructor throw JSONException.
        val json = JSONObject(response)
        // A missing actionResults array leaves status empty, so the result is false.
        val resultStatus = json.optJSONArray("actionResults")
        var status = ""
        if (resultStatus != null) {
            for (i in 0 until resultStatus.length()) {
                val current = resultStatus.getJSONObject(i)
                val statusStr = current.optString("status")
                // Entries without a status are skipped, and only the first non-empty one counts.
                // For example, [{}, {status: STATUS_FAILED}, {status: STATUS_SUCCEEDED}] yields
                // false.
                if (!TextUtils.isEmpty(statusStr)) {
                    status = statusStr
                    break
                }
            }
        }
        return ParseSuccess("STATUS_SUCCEEDED" == status)
    }

    override fun createErrorResponse(
        responseCode: Int,
        responseMsg: String,
        response: String
    ): IBaseResponse<Boolean> {
        return HttpResponse(responseCode, responseMsg, false, response = response)
    }

    override fun parseMoreResponse(
        requestParam: IRequestCommentDislikeParam,
        response: String
    ): IBaseResponse<Boolean> {
        return createErrorResponse(-470100, "no more", "")
    }
}
