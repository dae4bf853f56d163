/*
 * Turns the JSON answer to a comment or reply post into one comment item. parseResponse checks
 * actionResult.status first. It then walks the actions array and takes the first create-reply or
 * create-comment action whose renderer has an action-button block. From that renderer it copies
 * author, text, like state, reply endpoint and any edit or delete endpoints into a CommentItem.
 * Failures go through createErrorResponse, which wraps an empty CommentItem with a code, a message
 * and the raw body, and parseMoreResponse answers that there is nothing more to load.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyAddParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.CommentItem

import org.json.JSONArray
import org.json.JSONObject

class CommentReplyAddParser : BaseParser<IRequestCommentReplyAddParam, ICommentItem>() {
    /**
     * The item is filled only inside the action-buttons branch below. Every path that finds no
     * usable action returns an empty CommentItem as a success rather than an error.
     */
    override fun parseResponse(requestParam: IRequestCommentReplyAddParam, response: String): IBaseResponse<ICommentItem> {
        val item = CommentItem()
        val jsonObj = JSONObject(response)
        val status = JsonStrings.getByPath("actionResult.status", jsonObj)
        // Any status other than STATUS_SUCCEEDED ends with code -430000 and the status string as
        // the message. The whole body is passed along with it.
        if ("STATUS_SUCCEEDED" != status) {
            return createErrorResponse(-430000, status, jsonObj.toString())
        }

        val actionsJson = JsonStrings.getByPath("actions", jsonObj)
        // A succeeded status with no actions still counts as success, just with an empty item.
        if (TextUtils.isEmpty(actionsJson)) {
            return ParseSuccess(CommentItem())
        }

        val actionsArr = JSONArray(actionsJson)
        if (actionsArr.length() < 0) {
            return ParseSuccess(CommentItem())
        }

        val len = actionsArr.length()
        // Actions are scanned in order, and the loop returns on the first one that yields a full
        // item, so later actions are ignored.
        for (i in 0 until len) {
            val actionItem = actionsArr.optJSONObject(i)
            if (actionItem.has("createCommentReplyAction") || actionItem.has("createCommentAction")) {
                // A reply and a top-level comment carry the renderer under different paths
                val commentRendererJson = JsonStrings.getByPath("createCommentReplyAction.contents.commentRenderer", actionItem)
                // The reply path is tried first, and the top-level path is read only when it comes
                // back empty, so a reply renderer wins when both are present.
                val commentRendererJson2 = if (TextUtils.isEmpty(commentRendererJson)) {
                    JsonStrings.getByPath("createCommentAction.contents.commentThreadRenderer.comment.commentRenderer", actionItem)
                } else {
                    commentRendererJson
                }

                if (!TextUtils.isEmpty(commentRendererJson2)) {
                    // getByPath hands back text, so the renderer is parsed again into an object
                    // before its fields are read.
                    val commentRendererObj = JSONObject(commentRendererJson2)
                    val authorText = JsonStrings.getByPath("authorText.simpleText", commentRendererObj)
                    val authorThumbnail = JsonStrings.getByPath("authorThumbnail.thumbnails.url", commentRendererObj)
                    val channelId = JsonStrings.getByPath("authorEndpoint.browseEndpoint.browseId", commentRendererObj)
                    val authorUrl = JsonStrings.getByPath("authorEndpoint.commandMetadata.webCommandMetadata.url", commentRendererObj)
                    // Comment text goes into item directly, before the action-buttons check. If
                    // that block is missing, this action yields nothing and a later matching
                    // action overwrites the text.
                    YoutubeItemParser.parseCommentText(JsonStrings.getByPath("contentText.runs", commentRendererObj), item)
                    val publishedTimeText = JsonStrings.getByPath("publishedTimeText.runs.text", commentRendererObj)
                    val isLikedString = JsonStrings.getByPath("isLiked", commentRendererObj)
                    val likeCount = JsonStrings.getByPath("likeCount", commentRendererObj)
                    val commentId = JsonStrings.getByPath("commentId", commentRendererObj)
                    val actionButtons = JsonStrings.getByPath("actionButtons.commentActionButtonsRenderer", commentRendererObj)
                    // Everything from here on, including the return, depends on the action-buttons
                    // block. A renderer without it produces no item from this action.
                    if (!TextUtils.isEmpty(actionButtons)) {
                        val abJson = JSONObject(actionButtons)
                        val likeAction = abJson.optJSONObject("likeButton")
                        val likeButtonAction = YoutubeItemParser.parseCommentAction(likeAction)
                        val dislikeAction = abJson.optJSONObject("dislikeButton")
                        val dislikeButtonAction = YoutubeItemParser.parseCommentAction(dislikeAction)
                        val replyJson = JsonStrings.getByPath("replyButton.buttonRenderer.navigationEndpoint.createCommentReplyDialogEndpoint.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint", abJson)
                        // The reply endpoint sits either directly under
                        // createCommentReplyDialogEndpoint or one level deeper under dialog. The
                        // direct path is tried first.
                        val replyJson2 = if (TextUtils.isEmpty(replyJson)) {
                            JsonStrings.getByPath("replyButton.buttonRenderer.navigationEndpoint.createCommentReplyDialogEndpoint.dialog.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint", abJson)
                        } else {
                            replyJson
                        }
                        // These stay empty strings when no reply endpoint is found, so the item
                        // then carries empty reply fields.
                        var replyUrl = ""
                        var replyParams = ""
                        var createReplyParams = ""
                        if (!TextUtils.isEmpty(replyJson2)) {
                            val replyButtonObj = JSONObject(replyJson2)
                            replyUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", replyButtonObj)
                            replyParams = JsonStrings.getByPath("clickTrackingParams", replyButtonObj)
                            createReplyParams = JsonStrings.getByPath("createCommentReplyEndpoint.createReplyParams", replyButtonObj)
                        }

                        val items = JsonStrings.getByPath("actionMenu.menuRenderer.items", commentRendererJson2)
                        var updateUrl = ""
                        var updateReplyParams = ""
                        var updateTrackingParams = ""
                        var deleteUrl = ""
                        var deleteParams = ""
                        var deleteTrackingParams = ""

                        if (!TextUtils.isEmpty(items)) {
                            val menuArr = JSONArray(items)
                            val mLen = menuArr.length()
                            // Menu entries are told apart only by icon type. If several entries
                            // share a type, the last one read sets the values.
                            for (j in 0 until mLen) {
                                val menuItem = menuArr.getJSONObject(j)
                                val iconType = JsonStrings.getByPath("menuNavigationItemRenderer.icon.iconType", menuItem)
                                if (iconType == "EDIT") {
                                    val updateJson = JsonStrings.getByPath("menuNavigationItemRenderer.navigationEndpoint.updateCommentReplyDialogEndpoint.dialog.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint", menuItem)
                                    // Editing a reply and editing a top-level comment use
                                    // different dialog endpoints, and the reply form is checked
                                    // first.
                                    val updateJson2 = if (TextUtils.isEmpty(updateJson)) {
                                        JsonStrings.getByPath("menuNavigationItemRenderer.navigationEndpoint.updateCommentDialogEndpoint.dialog.commentDialogRenderer.submitButton.buttonRenderer.serviceEndpoint", menuItem)
                                    } else {
                                        updateJson
                                    }

                                    if (!TextUtils.isEmpty(updateJson2)) {
                                        val endpointObject = JSONObject(updateJson2)
                                        updateUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", endpointObject)
                                        updateReplyParams = JsonStrings.getByPath("updateCommentReplyEndpoint.updateReplyParams", endpointObject)
                                        // The parameter key differs in the same way:
                                        // updateReplyParams for replies, updateCommentParams for
                                        // comments.
                                        if (TextUtils.isEmpty(updateReplyParams)) {
                                            updateReplyParams = JsonStrings.getByPath("updateCommentEndpoint.updateCommentParams", endpointObject)
                                        }
                                        updateTrackingParams = endpointObject.optString("clickTrackingParams")
                                    }
                                } else if (iconType == "DELETE") {
                                    // Delete sits behind a confirm dialog, so its endpoint is read
                                    // from that dialog's confirm button.
                                    val deleteJson = JsonStrings.getByPath("menuNavigationItemRenderer.navigationEndpoint.confirmDialogEndpoint.content.confirmDialogRenderer.confirmButton.buttonRenderer.serviceEndpoint", menuItem)
                                    if (!TextUtils.isEmpty(deleteJson)) {
                                        val endpointObject = JSONObject(deleteJson)
                                        deleteUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", endpointObject)
                                        deleteParams = JsonStrings.getByPath("performCommentActionEndpoint.action", endpointObject)
                                        deleteTrackingParams = endpointObject.optString("clickTrackingParams")
                                    }
                                }
                            }
                        }
                        // Only the author's own comments offer an edit entry
                        val myComment = !TextUtils.isEmpty(updateUrl)

                        // videoUrl comes from the request parameters, not from the response.
                        item.videoUrl = requestParam.videoUrl
                        item.channelId = channelId
                        // authorUrl is a path relative to the site, so the host is put in front of
                        // it. An empty path leaves just the host.
                        item.channelUrl = "https://www.youtube.com$authorUrl"
                        item.channelImage = authorThumbnail
                        item.channelName = authorText
                        item.publishAt = publishedTimeText
                        item.isLiked = ValueParser.parseBooleanOrDefault(isLikedString, false)
                        item.likeCount = likeCount
                        // The reply count, url and image are set to empty strings rather than read
                        // from the renderer.
                        item.replyCount = ""
                        item.likeAction = likeButtonAction
                        item.dislikeAction = dislikeButtonAction
                        item.replyUrl = replyUrl
                        item.replyTrackingParams = replyParams
                        item.replyReplyParams = createReplyParams
                        item.isMyComment = myComment
                        item.updateUrl = updateUrl
                        // This holds whichever of the two edit parameter keys was found.
                        item.updateParams = updateReplyParams
                        item.updateTrackingParams = updateTrackingParams
                        item.deleteUrl = deleteUrl
                        item.deleteParams = deleteParams
                        item.deleteTrackingParams = deleteTrackingParams

                        item.id = commentId
                        item.url = ""
                        item.image = ""
                        // Replies and top-level comments both get the content type "comment".
                        item.contentType = "comment"

                        return ParseSuccess(item)
                    }
                }
            }
        }

        return ParseSuccess(CommentItem())
    }

    /**
     * Posting yields a single item, so asking for more always gives code -430100 with "no more".
     * The errorStr argument is ignored.
     */
    override fun parseMoreResponse(requestParam: IRequestCommentReplyAddParam, errorStr: String): IBaseResponse<ICommentItem> {
        return createErrorResponse(-430100, "no more", "")
    }

    /**
     * Every error from this parser has this shape: an empty CommentItem plus a code, a message and
     * the raw response text.
     */
    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<ICommentItem> {
        return HttpResponse(code, msg, CommentItem(), response)
    }
}
