/*
 * Turns the answer to a comment-dislike request into a Boolean result. The result is true only
 * when the first non-empty status found in actionResults equals STATUS_SUCCEEDED. Error responses
 * carry false as their value. Paging is not supported, so parseMoreResponse always yields an
 * error.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.dislike3

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentDislikeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

internal class CommentDislikeResponseParser :
    BaseParser<IRequestNotifyCommentDislikeParam, Boolean>() {
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }

    override fun parseResponse(
        requestParam: IRequestNotifyCommentDislikeParam,
        response: String
    ): IBaseResponse<Boolean> {
        // JSONObject throws JSONException when the text is not a JSON object.
        val rootJson = JSONObject(response)
        var status: String

        val actionResults = rootJson.optJSONArray("actionResults")
        status = ""
        // A missing actionResults array leaves status empty, which gives false rather than an
        // error.
        if (actionResults != null) {
            // optString returns an empty string for a missing status, so the loop stops at the
            // first non-empty one; for [{}, {"status":"STATUS_FAILED"},
            // {"status":"STATUS_SUCCEEDED"}] status ends as STATUS_FAILED and the result is false.
            for (i in 0 until actionResults.length()) {
                status = actionResults.getJSONObject(i).optString("status")
                if (!TextUtils.isEmpty(status)) {
                    break
                }
            }
        }
        return ParseSuccess("STATUS_SUCCEEDED" == status)
    }

    override fun parseMoreResponse(
        requestParam: IRequestNotifyCommentDislikeParam,
        response: String
    ): IBaseResponse<Boolean> {
        // Fixed error code with an empty body, since a dislike has no further page to load.
        return createErrorResponse(-330100, "no more", "")
    }
}
