/*
 * Reads the reply to a comment like or unlike request and reports success as a Boolean. The first
 * entry of actionResults that carries a non-empty status decides the result, and only
 * STATUS_SUCCEEDED gives true. HTTP failures map to false through createErrorResponse. A request
 * for more always gets an error, because liking has no paging.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.like2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentLikeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

class CommentLikeParser : BaseParser<IRequestCommentLikeParam, Boolean>() {

    override fun parseResponse(requestParam: IRequestCommentLikeParam, response: String): IBaseResponse<Boolean> {
        val json = JSONObject(response)
        // When actionResults is absent, the loop never runs and the status stays empty, so the
        // result is false.
        val resultStatus = json.optJSONArray("actionResults")
        var status = ""
        if (resultStatus != null) {
            for (i in 0 until resultStatus.length()) {
                val current = resultStatus.getJSONObject(i)
                val statusStr = current.optString("status")
                // For example, [{status: ""}, {status: STATUS_SUCCEEDED}] skips the first entry
                // and returns true.
                if (!TextUtils.isEmpty(statusStr)) {
                    status = statusStr
                    break
                }
            }
        }
        return ParseSuccess("STATUS_SUCCEEDED" == status)
    }

    override fun createErrorResponse(responseCode: Int, responseMsg: String, response: String): IBaseResponse<Boolean> {
        return HttpResponse(responseCode, responseMsg, false, response = response)
    }

    override fun parseMoreResponse(requestParam: IRequestCommentLikeParam, response: String): IBaseResponse<Boolean> {
        // The error carries an empty body and the message "no more".
        return createErrorResponse(-510100, "no more", "")
    }
}
