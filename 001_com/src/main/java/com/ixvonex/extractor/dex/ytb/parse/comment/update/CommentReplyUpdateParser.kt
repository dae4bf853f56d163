/*
 * Turns the reply to an edit of a comment or a reply into one comment item, or into an error
 * response. The isComment flag on the request parameter picks both the action key read from the
 * JSON and the set of error codes used, so one parser serves both cases. parseResponse needs the
 * action to report success before it hands the edited renderer to YoutubeItemParser, and
 * parseMoreResponse never yields data.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.update

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyUpdateParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.CommentItem

import org.json.JSONObject

class CommentReplyUpdateParser : BaseParser<IRequestCommentReplyUpdateParam, ICommentItem>() {

    /**
     * Error responses carry an empty CommentItem rather than null, together with the raw text for
     * diagnosis.
     */
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<ICommentItem> {
        return HttpResponse(code, msg, CommentItem(), response)
    }

    override fun parseResponse(
        requestParam: IRequestCommentReplyUpdateParam,
        response: String
    ): IBaseResponse<ICommentItem> {
        val jsonObj = JSONObject(response)
        var updateActionObj: JSONObject
        // One code is used for every failure in this method; comment edits and reply edits get
        // separate values so callers can tell them apart.
        val code = if (requestParam.isComment) -290000 else -300000

        if (requestParam.isComment) {
            val updateAction =
                JsonStrings.getByPath("actions.updateCommentAction", jsonObj)
            if (TextUtils.isEmpty(updateAction)) {
                return createErrorResponse(
                    code,
                    "updateCommentAction is empty",
                    jsonObj.toString()
                )
            }
            updateActionObj = JSONObject(updateAction)
        } else {
            val updateAction =
                JsonStrings.getByPath("actions.updateCommentReplyAction", jsonObj)
            if (TextUtils.isEmpty(updateAction)) {
                return createErrorResponse(
                    code,
                    "updateCommentReplyAction is empty",
                    jsonObj.toString()
                )
            }
            updateActionObj = JSONObject(updateAction)
        }

        val actionResultStatus =
            JsonStrings.getByPath("actionResult.status", updateActionObj)
        // Only the exact string STATUS_SUCCEEDED counts as success; any other status, including an
        // empty one, becomes the error message.
        if (actionResultStatus != "STATUS_SUCCEEDED") {
            return createErrorResponse(code, actionResultStatus, jsonObj.toString())
        }
        val contentsObject =
            JsonStrings.getByPath("contents.commentRenderer", updateActionObj)
        val commentItem =
            YoutubeItemParser
                .parseComment(contentsObject, requestParam.videoUrl)
        return ParseSuccess(commentItem)
    }

    /**
     * An edit reply has no further pages, so this always returns a no more error, again with a
     * code chosen by isComment.
     */
    override fun parseMoreResponse(
        requestParam: IRequestCommentReplyUpdateParam,
        response: String
    ): IBaseResponse<ICommentItem> {
        return createErrorResponse(
            if (requestParam.isComment) -290100 else -300100, "no more",
            response
        )
    }
}
