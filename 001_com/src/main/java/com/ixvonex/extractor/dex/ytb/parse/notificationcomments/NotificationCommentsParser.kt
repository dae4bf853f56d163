/*
 * Parses the notification comment menu for one video into a NotificationComments that holds header
 * info and a comment list. parseResponse reads the menu sections: a thumbnail header section fills
 * the title, thumbnail and video id, and an item section supplies comment threads and a
 * continuation. parseMoreResponse reads a continuation page and stores any xsrf_token it carries.
 * Both methods share parseCommentList and saveContinuation, which write continuation tokens, click
 * tracking params and per-video xsrf tokens into the ParseTagMap singleton, where
 * NotificationCommentsRequest reads them back.
 */
package com.ixvonex.extractor.dex.ytb.parse.notificationcomments

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationComments
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentListParam
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.notification.NotificationComments

import org.json.JSONArray
import org.json.JSONObject

class NotificationCommentsParser : BaseParser<IRequestNotifyCommentListParam, INotificationComments>() {

    override fun parseResponse(
        requestParam: IRequestNotifyCommentListParam,
        response: String
    ): IBaseResponse<INotificationComments> {

        // The JSONObject constructor throws on malformed text, and this method does not catch it.
        val jsonObject = JSONObject(response)
        val sectionsStr =
            JsonStrings.getByPath("actions.getMultiPageMenuAction.menu.multiPageMenuRenderer.sections", jsonObject)
        if (TextUtils.isEmpty(sectionsStr)) {
            // -320000 covers a missing sections path, while -320100 below covers a sections array
            // with no entries.
            return createErrorResponse(-320000, "sections is empty", jsonObject.toString())
        }
        val sectionArray = JSONArray(sectionsStr)
        if (sectionArray.length() <= 0) {
            return createErrorResponse(-320100, "sectionArray is empty", jsonObject.toString())
        }
        //xsrfToken
        val videoUrl = "https://www.youtube.com/watch?v=${requestParam.videoId}"
        // The current xsrf token is copied under a key per video URL so a later request for this
        // video finds it in buildRequest.
        // The map takes no null values: the page's token is copied only once one is known.
        ParseTagMap.getInstance()[ParseTagMap.xsrfTokenKey]?.let {
            ParseTagMap.getInstance()[ParseTagMap.tagXsrfTokenPrefix + videoUrl] = it
        }
        // comments
        val comments = NotificationComments()
        // Sections are handled in order, and sections with neither key are ignored. A later header
        // section overwrites the header fields, and a later item section replaces commentList only
        // if its list is non-empty.
        for (i in 0 until sectionArray.length()) {
            val any = sectionArray.optJSONObject(i)
            when {
                any.has("commentVideoThumbnailHeaderRenderer") -> {
                    val titleStr = JsonStrings.getByPath("commentVideoThumbnailHeaderRenderer.title.runs", any)
                    val title = YoutubeItemParser.joinRunsText(titleStr)
                    val thumbnail =
                        JsonStrings.getByPath("commentVideoThumbnailHeaderRenderer.thumbnail.thumbnails.url", any)
                    val videoId =
                        JsonStrings.getByPath("commentVideoThumbnailHeaderRenderer.navigationEndpoint.watchEndpoint.videoId", any)
                    comments.headerText = title
                    comments.headerThumbnail = thumbnail
                    comments.videoId = videoId
                }
                any.has("itemSectionRenderer") -> {
                    // parse comments list
                    val listStr = JsonStrings.getByPath("itemSectionRenderer.contents", any)
                    parseCommentList(comments, listStr, videoUrl)
                    // Continuations are saved even when the comment list was empty; an empty
                    // continuationStr leaves the token stored earlier untouched.
                    val continuationStr = JsonStrings.getByPath("itemSectionRenderer.continuations", any)
                    // parse continuation
                    saveContinuation(continuationStr, requestParam.tabTag)
                }
            }
        }
        return ParseSuccess(comments)
    }

    /**
     * Errors carry an empty NotificationComments rather than null.
     */
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): ApiResponse<INotificationComments> =
        HttpResponse(code, msg, NotificationComments(), response)

    /**
     * A continuation response refreshes the per-video xsrf token from its top-level xsrf_token
     * field. optString gives an empty string when the field is absent, so in that case the stored
     * token is kept.
     */
    override fun parseMoreResponse(
        requestParam: IRequestNotifyCommentListParam,
        response: String
    ): IBaseResponse<INotificationComments> {
        val jsonObject = JSONObject(response)

        val token = jsonObject.optString("xsrf_token")
        val videoUrl = "https://www.youtube.com/watch?v=${requestParam.videoId}"
        if (!TextUtils.isEmpty(token))
            ParseTagMap.getInstance()[ParseTagMap.tagXsrfTokenPrefix + videoUrl] = token

        // Comments sit under response.continuationContents here rather than under menu sections.
        // An empty list leaves commentList unset by this method.
        val listStr = JsonStrings.getByPath("response.continuationContents.itemSectionContinuation.contents", jsonObject)

        val comments = NotificationComments()
        parseCommentList(comments, listStr, videoUrl)
        val continuationStr =
            JsonStrings.getByPath("response.continuationContents.itemSectionContinuation.continuations", jsonObject)
        saveContinuation(continuationStr, requestParam.tabTag)
        // Success is returned even when no comments or continuation were found.
        return ParseSuccess(comments)
    }

    /**
     * Fills comments.commentList only when listStr is a non-empty array, and skips entries without
     * a commentThreadRenderer comment. For each kept thread, the reply continuation is stored
     * under the comment id, and the single teaser reply, if present, is parsed into replyComments.
     */
    private fun parseCommentList(comments: NotificationComments, listStr: String, videoUrl: String) {
        if (!TextUtils.isEmpty(listStr)) {
            val listArr = JSONArray(listStr)
            if (listArr.length() > 0) {
                val list = arrayListOf<ICommentItem>()
                for (i in 0 until listArr.length()) {
                    val any = listArr.optJSONObject(i)
                    val commentStr =
                        JsonStrings.getByPath("commentThreadRenderer.comment.commentRenderer", any)
                    if (!TextUtils.isEmpty(commentStr)) {
                        val comment =
                            YoutubeItemParser.parseComment(commentStr, videoUrl)
                        // parse reply
                        val replyStr =
                            JsonStrings.getByPath("commentThreadRenderer.replies.commentRepliesRenderer", any)
                        if (!TextUtils.isEmpty(replyStr)) {
                            val reply = JSONObject(replyStr)
                            // This runs before the teaser check, so the reply continuation for the
                            // comment id is written whenever a replies renderer exists.
                            saveReplyContinuation(reply, comment.id)
                            val replyComStr = JsonStrings.getByPath("teaserContents.commentRenderer", reply)
                            if (!TextUtils.isEmpty(replyComStr)) {
                                val replyCom =
                                    YoutubeItemParser.parseComment(replyComStr, videoUrl)
                                comment.replyComments.add(replyCom)
                            }
                        }
                        list.add(comment)
                    }
                }
                comments.commentList = list
            }
        }
    }

    /**
     * Reads nextContinuationData from the continuations array and stores its continuation and
     * clickTrackingParams under prefixes joined with tabTag. Both keys are overwritten together,
     * even if one of the values is empty.
     */
    private fun saveContinuation(continuationStr: String, tabTag: String) {
        if (!TextUtils.isEmpty(continuationStr)) {
            val continuationJArr =
                JSONArray(continuationStr)
            val continuation =
                JsonStrings.getByPath("nextContinuationData.continuation", continuationJArr)
            val ctp =
                JsonStrings.getByPath("nextContinuationData.clickTrackingParams", continuationJArr)
            ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + tabTag] = continuation
            ParseTagMap.getInstance()[ParseTagMap.tagClickTrackingParamsPrefix + tabTag] =
                ctp
        }
    }

    /**
     * Values are keyed by comment id, so each thread keeps its own reply paging state; a duplicate
     * id overwrites the earlier thread's values.
     */
    private fun saveReplyContinuation(jObj: JSONObject, id: String) {
        val continuation = JsonStrings.getByPath("continuations.nextContinuationData.continuation", jObj)
        val ctp = JsonStrings.getByPath("continuations.nextContinuationData.clickTrackingParams", jObj)
        ParseTagMap.getInstance()[ParseTagMap.detailCommentReplyContinuationTag + id] = continuation
        ParseTagMap.getInstance()[ParseTagMap.detailCommentReplyClickTrackingParamsTag + id] = ctp
    }

}
