/*
 * Parses the JSON returned for a comment-reply delete request into a Boolean success flag.
 * parseResponse scans the "actions" array for the first action with a non-empty
 * removeCommentAction status, and reports true only when that status equals STATUS_SUCCEEDED.
 * Deletion has no pages, so parseMoreResponse always returns an error whose data is false.
 */
package com.ixvonex.extractor.dex.ytb.parse.commentreply.delete2

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyDeleteParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser

import org.json.JSONObject

class CommentReplyDeleteParser : BaseParser<IRequestNotifyCommentReplyDeleteParam, Boolean>() {
    override fun parseMoreResponse(requestParam: IRequestNotifyCommentReplyDeleteParam, response: String): IBaseResponse<Boolean> {
        // A "more" parse has nothing to read here, so it always yields this fixed error code.
        return createErrorResponse(-360100, "no more", "")
    }

    /**
     * The error carries false as its data, so the result stays false even when the caller reads
     * only the data.
     */
    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<Boolean> = HttpResponse(code, msg, false, response)

    override fun parseResponse(requestParam: IRequestNotifyCommentReplyDeleteParam, response: String): IBaseResponse<Boolean> {
        val jsonObject = JSONObject(response)
        val optJSONArray = jsonObject.optJSONArray("actions")
        var status = ""

         // With no "actions" array, status stays empty and the result is false.
         if (optJSONArray != null) {
            val length = optJSONArray.length()

            for (i in 0 until length) {
                val action = optJSONArray.getJSONObject(i)
                status = JsonStrings.getByPath("removeCommentAction.actionResult.status", action)
                // Only the first action with a non-empty status counts. For example, with actions
                // [{...}, {removeCommentAction.actionResult.status: "STATUS_SUCCEEDED"}], the
                // second action sets status and the loop stops.
                if (!TextUtils.isEmpty(status)) {
                    break
                }
            }
        }

        // Any other status, including empty, still gives a successful parse whose data is false,
        // not an error response.
        return ParseSuccess("STATUS_SUCCEEDED" == status)
    }
}
