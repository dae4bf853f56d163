/*
 * Turns the JSON array returned for a page of comment replies into an IComments result. The first
 * page and later pages both go through parseReplies and differ only in their error code.
 * parseReplies finds the first element holding commentRepliesContinuation and stores that page's
 * next continuation and click-tracking params in the shared ParseTagMap under the comment id. It
 * then maps each commentRenderer to an ICommentItem. CommentReplyListRequest reads those stored
 * values when isRequestMore is set, so a page must be parsed before the next one is requested.
 */
package com.ixvonex.extractor.dex.ytb.parse.commentreply.list

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyListParam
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

class CommentReplyListParser : BaseParser<IRequestNotifyCommentReplyListParam, IComments>() {


    override fun parseResponse(requestParam: IRequestNotifyCommentReplyListParam, response: String): IBaseResponse<IComments> {
        // -370000 marks failures on the first page, and -370100 marks failures on later pages.
        return parseReplies(-370000, requestParam, response)
    }

    override fun parseMoreResponse(requestParam: IRequestNotifyCommentReplyListParam, response: String): IBaseResponse<IComments> {
        return parseReplies(-370100, requestParam, response)
    }

    private fun parseReplies(errorCode: Int, param: IRequestNotifyCommentReplyListParam, response: String): IBaseResponse<IComments> {
        var itemSectionContinuationData = ""

        // The response must be a JSON array, because the JSONArray constructor throws on any other
        // text.
        val array = JSONArray(response)
        if (array.length() > 0) {
            for (i in 0 until array.length()) {
                val jsonObject = array.get(i)
                // The first element with a non-empty value at this path ends the loop, and later
                // elements are ignored.
                itemSectionContinuationData = JsonStrings.getByPath("response.continuationContents.commentRepliesContinuation", jsonObject)

                if (!TextUtils.isEmpty(itemSectionContinuationData)) {
                    break
                }
            }
        }

        // If no element held the continuation data, an error comes back whose data is an empty
        // Comments.
        return if (TextUtils.isEmpty(itemSectionContinuationData)) {
            createErrorResponse(errorCode, "itemSectionContinuation is empty", response)
        } else {
            val itemSectionContinuation = JSONObject(itemSectionContinuationData)
            // The continuation is saved before contents is checked, so the stored tokens are
            // replaced even when the page then fails with "contentArray is empty".
            saveContinuation(itemSectionContinuation, param.commentId)
            val contentArray = itemSectionContinuation.optJSONArray("contents")
            if (contentArray != null) {
                // Channel info is stored as JSON text. When it is missing or empty, channelInfo is
                // null and hasChannel is false.
                val channelInfoJson = PrefsStore.getString("channel_info_ua_key")
                val channelInfo = if (!TextUtils.isEmpty(channelInfoJson)) GsonUtils.fromJson(channelInfoJson, ChannelInfo::class.java) else null
                val hasChannel = channelInfo != null && channelInfo.hasChannel
                val comments = Comments()

                comments.hasChannel = hasChannel
                // Reply pages carry no count, reply target or sort options, so these fields get
                // fixed empty defaults.
                comments.commentCount = "0"
                comments.replyUrl = ""
                comments.replyParams = ""
                comments.replyTrackingParams = ""
                // This reads the continuation saved just above for this comment id. An empty or
                // absent value means there is no further page.
                comments.hasMoreComments = !TextUtils.isEmpty(ParseTagMap.getInstance()[ParseTagMap.commentReplyContinuationTag + param.commentId] as String?)
                comments.commentList = parseCommentItems(contentArray, param)
                comments.sortTypeList = arrayListOf()

                ParseSuccess(comments)
            } else {
                createErrorResponse(errorCode, "contentArray is empty", response)
            }
        }
    }

    override fun createErrorResponse(code: Int, msg: String, response: String): ApiResponse<IComments> {
        // Errors carry an empty Comments instead of null, so callers can read the list without a
        // null check.
        return HttpResponse<IComments>(code, msg, Comments(), response)
    }

    /**
     * Both values are written even when empty. This overwrites tokens from an earlier page, so
     * hasMoreComments and the next request see the end of the list.
     */
    private fun saveContinuation(itemSectionContinuation: JSONObject, videoId: String) {
        val continuation = JsonStrings.getByPath("continuations.nextContinuationData.continuation", itemSectionContinuation)
        val clickTrackingParams = JsonStrings.getByPath("continuations.nextContinuationData.clickTrackingParams", itemSectionContinuation)

        ParseTagMap.getInstance().put(ParseTagMap.commentReplyContinuationTag + videoId, continuation)
        ParseTagMap.getInstance().put(ParseTagMap.commentReplyClickTrackingParamsTag + videoId, clickTrackingParams)
    }

    /**
     * Entries without a commentRenderer are skipped, so the result can be shorter than
     * contentArray. Each renderer is parsed together with the request's videoUrl.
     */
    fun parseCommentItems(contentArray: JSONArray, requestParam: IRequestNotifyCommentReplyListParam): List<ICommentItem> {
        val itemList = arrayListOf<ICommentItem>()
        val length = contentArray.length()
        for (i in 0 until length) {
            val contentObj = contentArray.getJSONObject(i)
            val commentRenderer = JsonStrings.getByPath("commentRenderer", contentObj)
            if (!TextUtils.isEmpty(commentRenderer)) {
                itemList.add(YoutubeItemParser.parseComment(commentRenderer, requestParam.videoUrl))
            }
        }
        return itemList
    }
}
