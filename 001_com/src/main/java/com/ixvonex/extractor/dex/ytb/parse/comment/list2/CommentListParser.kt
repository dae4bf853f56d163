/*
 * Converts comment list JSON into IComments, and first pages and later pages share
 * parseCommentPage. Along the way it writes state that later requests depend on. The xsrf token
 * and the next-page continuation are stored under the request url, reply continuations under each
 * comment id, and the sort option list under the url. The channel flag is persisted through
 * PrefsStore. The comment count lives in a field, so one parser instance carries its first page's
 * count into its later pages.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.list2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments
import com.ixvonex.extractor.base.ytb.model.param.IRequestCommentListParam
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.GsonUtils
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.Logger
import com.ixvonex.extractor.dex.url.PrefsStore
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.account.channel.ChannelInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.Comments
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses first and later comment pages the same way; continuation tokens, sort lists and xsrf
 * tokens are stored in ParseTagMap keyed by the request url.
 */
class CommentListParser : BaseParser<IRequestCommentListParam, IComments>() {
    /**
     * Set only on a first-page parse. A more request reuses the value left by the last first page
     * on this instance, or "0" if none has run.
     */
    private var commentCount = "0"

    override fun parseResponse(requestParam: IRequestCommentListParam, response: String): IBaseResponse<IComments> {
        return parseCommentPage(requestParam, response)
    }

    private fun parseCommentPage(requestParam: IRequestCommentListParam, response: String): IBaseResponse<IComments> {
        val rootObject = JSONObject(response)
        // Stored even when absent, since optString gives an empty string, so a response without
        // xsrf_token replaces any older token for the same url.
        val xsrfTokenTemp = rootObject.optString("xsrf_token")
        ParseTagMap.getInstance()[ParseTagMap.xsrfTokenPrefix.plus(requestParam.url)] = xsrfTokenTemp
        val itemSectionTemp = JsonStrings.getByPath("response.continuationContents.itemSectionContinuation", rootObject)
        if (TextUtils.isEmpty(itemSectionTemp)) {
            return createErrorResponse(-250000, "itemSectionContinuation is empty", rootObject.toString())
        }
        val itemSectionContinuation = JSONObject(itemSectionTemp)
        // Saved before the contents check below, so a page missing its contents array still
        // updates the continuation that hasMoreComments reads.
        saveContinuation(itemSectionContinuation, requestParam.url)
        val hasChannel = checkHasChannel(itemSectionTemp)
        if (!requestParam.isRequestMore) {
            commentCount = JsonStrings.getByPath("header.commentsHeaderRenderer.commentsCount.simpleText", itemSectionContinuation)
            // The count text may come as simpleText or as runs, and the runs are joined only when
            // simpleText is empty.
            if (TextUtils.isEmpty(commentCount)) {
                commentCount = YoutubeItemParser.joinRunsText(JsonStrings.getByPath("header.commentsHeaderRenderer.commentsCount.runs", itemSectionContinuation))
            }
        }
        val commentListArray = itemSectionContinuation.optJSONArray("contents")
        if (commentListArray == null) {
            return createErrorResponse(-250000, "contents is empty", rootObject.toString())
        }
        var replyUrl = ""
        var replyParams = ""
        var replyTrackingParams = ""
        val replyDataTemp = JsonStrings.getByPath("header.commentsHeaderRenderer.createRenderer.commentSimpleboxRenderer.submitButton.buttonRenderer.serviceEndpoint", itemSectionContinuation)
        // The reply endpoint fields stay empty strings when the header has no submit button
        // endpoint.
        if (!TextUtils.isEmpty(replyDataTemp)) {
            val replyDataObject = JSONObject(replyDataTemp)
            replyUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", replyDataObject)
            replyParams = JsonStrings.getByPath("createCommentEndpoint.createCommentParams", replyDataObject)
            replyTrackingParams = JsonStrings.getByPath("clickTrackingParams", replyDataObject)
        }
        val result = Comments()
        result.commentCount = commentCount
        result.hasChannel = hasChannel
        result.replyUrl = replyUrl
        result.replyParams = replyParams
        result.replyTrackingParams = replyTrackingParams
        // Reads back the token that saveContinuation just wrote, so an empty or missing next
        // continuation means no more comments.
        result.hasMoreComments = !TextUtils.isEmpty(ParseTagMap.getInstance()[ParseTagMap.commentContinuationTag.plus(requestParam.url)] as String?)
        // A failure while building the sort list is logged and leaves sortTypeList at its Comments
        // default, so the page still returns its comments.
        try {
            result.sortTypeList = parseSortList(itemSectionContinuation, requestParam)
        } catch (throwable: Throwable) {
            Logger.logException("PCommentListParser", throwable)
        }
        result.commentList = parseComments(commentListArray, requestParam)
        return ParseSuccess(result)
    }

    override fun parseMoreResponse(requestParam: IRequestCommentListParam, response: String): IBaseResponse<IComments> {
        return parseCommentPage(requestParam, response)
    }

    override fun createErrorResponse(code: Int, msg: String, response: String): ApiResponse<IComments> {
        return HttpResponse(code, msg, Comments(), response)
    }

    /**
     * Takes the raw itemSection text, not the parsed object. An empty zeroStep gives hasChannel
     * true. Otherwise the value saved under channel_info_ua_key is read back, and a value that
     * GsonUtils cannot turn into a ChannelInfo gives hasChannel false. Either way the chosen
     * ChannelInfo is saved back, so the stored value is rewritten on every page.
     */
    private fun checkHasChannel(jsonText: String): Boolean {
        val hasChannelTemp = JsonStrings.getByPath("header.commentsHeaderRenderer.createRenderer.commentSimpleboxRenderer.zeroStep", jsonText)
        val channelInfo: ChannelInfo =
            if (TextUtils.isEmpty(hasChannelTemp)) {
                ChannelInfo().apply { hasChannel = true }
            } else {
                val store = PrefsStore.getString("channel_info_ua_key")
                if (TextUtils.isEmpty(store)) ChannelInfo()
                GsonUtils.fromJson(store, ChannelInfo::class.java) ?: ChannelInfo().apply { hasChannel = false }
            }
        PrefsStore.saveString("channel_info_ua_key", GsonUtils.toJson(channelInfo))
        return channelInfo.hasChannel
    }

    /**
     * Keys by commentKey, which is the request url, so each url's comment list keeps its own
     * continuation and tracking params.
     */
    private fun saveContinuation(itemSectionContinuation: JSONObject, commentKey: String) {
        val continuation = JsonStrings.getByPath("continuations.nextContinuationData.continuation", itemSectionContinuation)
        val clickTrackingParams = JsonStrings.getByPath("continuations.nextContinuationData.clickTrackingParams", itemSectionContinuation)
        ParseTagMap.getInstance()[ParseTagMap.commentContinuationTag.plus(commentKey)] = continuation
        ParseTagMap.getInstance()[ParseTagMap.commentClickTrackingParamsTag.plus(commentKey)] = clickTrackingParams
    }

    /**
     * Same layout as saveContinuation but under the reply tags and keyed by comment id, so the
     * replies to each comment can be paged on their own.
     */
    private fun saveReplyContinuation(commentRepliesRenderer: JSONObject, commentKey: String) {
        val continuation = JsonStrings.getByPath("continuations.nextContinuationData.continuation", commentRepliesRenderer)
        val clickTrackingParams = JsonStrings.getByPath("continuations.nextContinuationData.clickTrackingParams", commentRepliesRenderer)
        ParseTagMap.getInstance()[ParseTagMap.detailCommentReplyContinuationTag.plus(commentKey)] = continuation
        ParseTagMap.getInstance()[ParseTagMap.detailCommentReplyClickTrackingParamsTag.plus(commentKey)] = clickTrackingParams
    }

    /**
     * Entries without a commentRenderer are skipped. For example, 20 threads plus one other entry
     * give 20 items.
     */
    private fun parseComments(
        commentList: JSONArray,
        requestParam: IRequestCommentListParam
    ): List<ICommentItem> {
        val result: MutableList<ICommentItem> = ArrayList<ICommentItem>()
        val l = commentList.length()
        var i = 0
        while (i < l) {
            val jsonObject = commentList.getJSONObject(i)
            val commentRendererTemp = JsonStrings.getByPath("commentThreadRenderer.comment.commentRenderer", jsonObject)
            if (!TextUtils.isEmpty(commentRendererTemp)) {
                val commentItem: ICommentItem = YoutubeItemParser.parseComment(commentRendererTemp, requestParam.url)
                val commentRepliesRendererTemp = JsonStrings.getByPath("commentThreadRenderer.replies.commentRepliesRenderer", jsonObject)
                // Only threads that have replies store a reply continuation, keyed by the parsed
                // comment's id.
                if (!TextUtils.isEmpty(commentRepliesRendererTemp)) {
                    saveReplyContinuation(JSONObject(commentRepliesRendererTemp), commentItem.id)
                }
                result.add(commentItem)
            }
            ++i
        }
        return result
    }

    /**
     * On a first page with a sort menu, this builds one SortType per menu item and caches the list
     * under the url. For example, two menu items give a list of two, each with its reload
     * continuation. More pages, or a first page without a menu, get the cached list for that url
     * or a new empty list.
     */
    private fun parseSortList(itemSectionContinuation: JSONObject, requestParam: IRequestCommentListParam): MutableList<IComments.ISortType> {
        if (!requestParam.isRequestMore) {
            val subMenuItemsTemp = JsonStrings.getByPath("header.commentsHeaderRenderer.sortMenu.sortFilterSubMenuRenderer.subMenuItems", itemSectionContinuation)
            if (!TextUtils.isEmpty(subMenuItemsTemp)) {
                val resultList = ArrayList<IComments.ISortType>()
                val subMenuItemsArray = JSONArray(subMenuItemsTemp)
                var i = 0
                val l = subMenuItemsArray.length()
                while (i < l) {
                    val `object` = subMenuItemsArray.getJSONObject(i)
                    val title = JsonStrings.getByPath("title", `object`)
                    val continuation = JsonStrings.getByPath("continuation.reloadContinuationData.continuation", `object`)
                    val clickTrackingParams = JsonStrings.getByPath("continuation.reloadContinuationData.clickTrackingParams", `object`)
                    resultList.add(Comments.SortType().apply {
                        this.title = title
                        this.continuation = continuation
                        this.clickTrackingParams = clickTrackingParams
                    })
                    ++i
                }
                ParseTagMap.getInstance()[ParseTagMap.detailCommentContinuationSortListTag.plus(requestParam.url)] = resultList
                return resultList
            }
        }
        val cacheList = ParseTagMap.getInstance()[ParseTagMap.detailCommentContinuationSortListTag.plus(requestParam.url)]
        return if (cacheList != null) {
            cacheList as MutableList<IComments.ISortType>
        } else {
            ArrayList()
        }
    }
}
