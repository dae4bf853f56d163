/*
 * Turns the JSON reply to a comment or reply edit into the updated comment item. parseResponse
 * picks the action path and error code from isComment. It fails when the action is missing or its
 * status is not succeeded, and otherwise hands the commentRenderer to
 * YoutubeItemParser.parseComment together with the video URL. Error responses carry an empty
 * CommentItem and the response text.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply.update

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyUpdateParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.CommentItem
import org.json.JSONObject

class UpdateCommentResponseParser : BaseParser<IRequestNotifyCommentReplyUpdateParam, ICommentItem>() {

    override fun createErrorResponse(
        errorCode: Int,
        msg: String,
        response: String
    ): IBaseResponse<ICommentItem> {
        return HttpResponse(errorCode, msg, CommentItem(), response)
    }

    override fun parseResponse(
        requestParam: IRequestNotifyCommentReplyUpdateParam,
        response: String
    ): IBaseResponse<ICommentItem> {
        val responseJson = JSONObject(response)
        // Comment edits report errors as -310000 and reply edits as -320000; parseMoreResponse
        // uses the same pair offset by 100.
        val defaultErrorCode = if (requestParam.isComment) {
            -310000
        } else {
            -320000
        }
        val actionPath = if (requestParam.isComment) {
            "actions.updateCommentAction"
        } else {
            "actions.updateCommentReplyAction"
        }
        val actionItem = JsonStrings.getByPath(actionPath, responseJson)
        if (TextUtils.isEmpty(actionItem)) {
            // the message names the action without its "actions." prefix
            return createErrorResponse(defaultErrorCode, "${actionPath.substringAfter('.')} is empty", responseJson.toString())
        }
        val actionJson = JSONObject(actionItem)
        val status = JsonStrings.getByPath("actionResult.status", actionJson)
        // Any status other than STATUS_SUCCEEDED becomes an error whose message is the status text
        // itself, so the caller sees the status the server reported.
        if ("STATUS_SUCCEEDED" != status) {
            return createErrorResponse(defaultErrorCode, status, responseJson.toString())
        }
        val item = JsonStrings.getByPath("contents.commentRenderer", actionJson)
        val result = YoutubeItemParser.parseComment(item, requestParam.videoUrl)
        return ParseSuccess(result)
    }

    override fun parseMoreResponse(
        requestParam: IRequestNotifyCommentReplyUpdateParam, response: String
    ): IBaseResponse<ICommentItem> {
        val errorCode = if (requestParam.isComment) {
            -310100
        } else {
            -320100
        }
        // An edit has no further pages, so paging always answers with a no-more error and an empty
        // response text.
        return createErrorResponse(errorCode, "no more", "")
    }

}
