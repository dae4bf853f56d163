/*
 * Reads the answer to a comment-like request and reports success as a Boolean. The result is true
 * only when the first non-empty status in actionResults is STATUS_SUCCEEDED, and false when the
 * array is missing, empty or holds another status. Errors carry false. parseMoreResponse always
 * returns an error, because there is no paging here.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.like3

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentLikeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONObject

internal class CommentLikeResponseParser : BaseParser<IRequestNotifyCommentLikeParam, Boolean>() {
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }

    override fun parseResponse(
        requestParam: IRequestNotifyCommentLikeParam,
        response: String
    ): IBaseResponse<Boolean> {
        val rootJson = JSONObject(response)
        var status: String

        // optJSONArray returns null when the key is absent, and that case skips the loop and
        // leaves status empty.
        val actionResults = rootJson.optJSONArray("actionResults")
        status = ""
        if (actionResults != null) {
            // Only the first non-empty status counts: with [{"status":"STATUS_SUCCEEDED"},
            // {"status":"STATUS_FAILED"}] the loop stops at index 0 and the result is true.
            for (i in 0 until actionResults.length()) {
                status = actionResults.getJSONObject(i).optString("status")
                if (!TextUtils.isEmpty(status)) {
                    break
                }
            }
        }
        // The constant is on the left, so an empty status simply compares unequal.
        return ParseSuccess("STATUS_SUCCEEDED" == status)
    }

    override fun parseMoreResponse(
        requestParam: IRequestNotifyCommentLikeParam,
        response: String
    ): IBaseResponse<Boolean> {
        // Always an error with a fixed code and empty body, because liking has no further pages.
        return createErrorResponse(-320100, "no more", "")
    }
}
