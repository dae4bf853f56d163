/*
 * Reads the result of a reply delete call as a Boolean. It scans the actions array for the first
 * removeCommentAction status, and only the status STATUS_SUCCEEDED gives true. A delete has no
 * further pages, so parseMoreResponse always returns error -500100.
 */
package com.ixvonex.extractor.dex.ytb.parse.commentreply.delete

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyDeleteParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser

import org.json.JSONObject

class CommentReplyDeleteParser : BaseParser<IRequestCommentReplyDeleteParam, Boolean>() {

    override fun parseMoreResponse(requestParam: IRequestCommentReplyDeleteParam, response: String): IBaseResponse<Boolean> {
        return createErrorResponse(-500100, "no more", "")
    }

    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<Boolean> {
        return HttpResponse(code, msg, false, response)
    }

    override fun parseResponse(requestParam: IRequestCommentReplyDeleteParam, response: String): IBaseResponse<Boolean> {
        // A body that is not a JSON object makes the JSONObject constructor throw, and no result
        // is returned. A missing actions array leaves status empty, which gives false.
        val json = JSONObject(response)
        val array = json.optJSONArray("actions")
        var status = ""
        array?.run {
            for (i in 0 until length()) {
                // Actions without a removeCommentAction status give an empty string and are
                // skipped, and the loop stops at the first non-empty status.
                val updateStatus = JsonStrings.getByPath("removeCommentAction.actionResult.status", getJSONObject(i))
                if (!TextUtils.isEmpty(updateStatus)) {
                    status = updateStatus
                    break
                }
            }
        }
        return ParseSuccess("STATUS_SUCCEEDED" == status)
    }

}
