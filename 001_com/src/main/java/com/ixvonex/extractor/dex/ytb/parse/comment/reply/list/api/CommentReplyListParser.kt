/*
 * Turns a reply-list response into a Comments page for one parent comment. The response is a JSON
 * array; the first element with a non-empty reply continuation supplies the reply block. The
 * next-page token and tracking params from that block are stored in ParseTagMap under the comment
 * id, where CommentReplyListRequest reads them for the following page. First and later pages go
 * through the same parseReplies path and differ only in the error code they report.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply.list.api

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyListParam
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.GsonUtils
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.PrefsStore
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.account.channel.ChannelInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.Comments

import org.json.JSONArray
import org.json.JSONObject

class CommentReplyListParser : BaseParser<IRequestCommentReplyListParam, IComments>() {

    /**
     * The code argument is used only for error responses. The loop stops at the first array
     * element whose continuation path gives a non-empty string, so later elements are never read.
     */
    private fun parseReplies(code: Int, requestParam: IRequestCommentReplyListParam, response: String): IBaseResponse<IComments> {
        val mainJson = JSONArray(response)
        var commentRepliesContinuation = ""

        if (mainJson.length() > 0) {
            for (i in 0 until mainJson.length()) {
                val obj = mainJson.get(i)
                commentRepliesContinuation = JsonStrings.getByPath("response.continuationContents.commentRepliesContinuation", obj)
                if (!TextUtils.isEmpty(commentRepliesContinuation)) {
                    break
                }
            }
        }
        if (TextUtils.isEmpty(commentRepliesContinuation)) {
            return createErrorResponse(code, "itemSectionContinuation is empty", mainJson.toString())
        }
        // getByPath returns the object at the path as JSON text, so it is parsed back into a
        // JSONObject here.
        val jsonBody = JSONObject(commentRepliesContinuation)
        // The tokens are saved before the contents check, so a page with no contents still
        // replaces the stored next-page token for this comment.
        saveContinuations(jsonBody, requestParam.commentId)
        val commentListArray = jsonBody.optJSONArray("contents")
                ?: return createErrorResponse(code, "contentArray is empty", mainJson.toString())
        // hasChannel stays false if nothing is stored under this key or if the stored JSON yields
        // no ChannelInfo.
        val channelInfoStr = PrefsStore.getString("channel_info_ua_key")
        var hasChannel = false
        if (!TextUtils.isEmpty(channelInfoStr)) {
            val channelInfo = GsonUtils.fromJson(channelInfoStr, ChannelInfo::class.java)
            hasChannel = channelInfo?.hasChannel ?: false
        }
        val comments = Comments()
        comments.hasChannel = hasChannel
        comments.commentCount = "0"
        comments.replyUrl = ""
        comments.replyParams = ""
        comments.replyTrackingParams = ""
        // This reads the token that saveContinuations wrote just above. For example, if the block
        // has no nextContinuationData, an empty string is stored, so hasMoreComments becomes false
        // and paging ends.
        comments.hasMoreComments = !TextUtils.isEmpty(ParseTagMap.getInstance()[ParseTagMap.commentReplyContinuationTag + requestParam.commentId] as String?)
        comments.commentList = parseCommentList(commentListArray, requestParam)
        comments.sortTypeList = ArrayList()
        return ParseSuccess(comments)
    }

    // Remembers the next page's continuation token and tracking params for this comment's replies
    private fun saveContinuations(responseObject: JSONObject, commentId: String) {
        val commentContinuation = JsonStrings.getByPath("continuations.nextContinuationData.continuation", responseObject);
        val commentTrackingParam = JsonStrings.getByPath("continuations.nextContinuationData.clickTrackingParams", responseObject);
        ParseTagMap.getInstance()[ParseTagMap.commentReplyContinuationTag + commentId] = commentContinuation
        ParseTagMap.getInstance()[ParseTagMap.commentReplyClickTrackingParamsTag + commentId] = commentTrackingParam
    }

    override fun parseMoreResponse(requestParam: IRequestCommentReplyListParam, response: String): IBaseResponse<IComments> {
        // Uses -440100 so errors from a later page can be told apart from first-page errors
        // (-440000).
        return parseReplies(-440100, requestParam, response)
    }

    override fun createErrorResponse(code: Int, msg: String, response: String): ApiResponse<IComments> {
        return HttpResponse(code, msg, Comments(), response)
    }

    override fun parseResponse(requestParam: IRequestCommentReplyListParam, response: String): IBaseResponse<IComments> {
        return parseReplies(-440000, requestParam, response)
    }

    /**
     * Only entries that hold a commentRenderer become items, and any other entry is skipped. Each
     * item is given the video URL, and the list keeps the order of the array.
     */
    fun parseCommentList(contentArray: JSONArray, requestParam: IRequestCommentReplyListParam): List<ICommentItem> {
        val commentList = mutableListOf<ICommentItem>()
        val length = contentArray.length()
        for (i in 0 until length) {
            var comment = JsonStrings.getByPath("commentRenderer", contentArray.getJSONObject(i))
            if (!TextUtils.isEmpty(comment)) {
                val commentItem = YoutubeItemParser.parseComment(comment, requestParam.videoUrl)
                commentList.add(commentItem)
            }
        }
        return commentList
    }

}
