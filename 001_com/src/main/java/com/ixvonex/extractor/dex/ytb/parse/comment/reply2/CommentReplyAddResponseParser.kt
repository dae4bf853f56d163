/*
 * Reads the server's answer to a posted reply or comment and rebuilds the new comment as a
 * CommentItem, so it can be shown and acted on at once. parseResponse first requires
 * actionResult.status to be STATUS_SUCCEEDED. It then scans actions for a createCommentReplyAction
 * or a createCommentAction and takes author, text, counts and the like, dislike, reply, edit and
 * delete endpoints from its commentRenderer. The first item it completes is returned. When nothing
 * matches it returns an empty CommentItem as a success, while any other status becomes an error
 * that carries the full response text.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyAddParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.CommentItem
import org.json.JSONArray
import org.json.JSONObject

internal class CommentReplyAddResponseParser :
    BaseParser<IRequestNotifyCommentReplyAddParam, ICommentItem>() {
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<ICommentItem> {
        // Errors still carry a new empty CommentItem as their value, so the error result holds an
        // item object just like the success result.
        return HttpResponse(code, msg, CommentItem(), response)
    }

    override fun parseResponse(
        requestParam: IRequestNotifyCommentReplyAddParam,
        response: String
    ): IBaseResponse<ICommentItem> {
        // JSONObject throws JSONException when the response is not a JSON object.
        val rootJson = JSONObject(response)
        val status = JsonStrings.getByPath("actionResult.status", rootJson)
        // Any status value other than STATUS_SUCCEEDED is an error; the status text becomes the
        // message and the whole JSON becomes the response body.
        if ("STATUS_SUCCEEDED" != status) {
            val jsonStr = rootJson.toString()
            return createErrorResponse(-350000, status, jsonStr)
        }
        val actions = JsonStrings.getByPath("actions", rootJson)
        // When actions is empty the post still counts as a success, but the result is an empty
        // CommentItem.
        if (TextUtils.isEmpty(actions)) {
            return ParseSuccess(CommentItem())
        }
        // getByPath hands back the actions value as text, so it is parsed again into an array
        // here.
        val jsonArray = JSONArray(actions)
        if (jsonArray.length() < 0) {
            return ParseSuccess(CommentItem())
        }
        var commentRendererJson: String
        // Actions are checked in order, and the first one that yields a finished comment is
        // returned at once; any later actions are ignored.
        for (i in 0 until jsonArray.length()) {
            val item = jsonArray.optJSONObject(i)
            // A reply comes back under createCommentReplyAction and a new top-level comment under
            // createCommentAction, so both keys are accepted. The renderer is looked up at the
            // reply path first and then at the comment-thread path.
            if (item.has("createCommentReplyAction") || item.has("createCommentAction")) {
                commentRendererJson = JsonStrings.getByPath(
                    "createCommentReplyAction.contents.commentRenderer", item
                )
                if (TextUtils.isEmpty(commentRendererJson)) {
                    commentRendererJson = JsonStrings.getByPath(
                        "createCommentAction.contents.commentThreadRenderer.comment.commentRenderer",
                        item
                    )
                }
                // If the renderer is found at neither path, the action is skipped and the loop
                // moves on.
                if (!TextUtils.isEmpty(commentRendererJson)) {
                    val commentRenderer = JSONObject(commentRendererJson)
                    val commentItem = CommentItem()
                    val channelName = JsonStrings.getByPath(
                        "authorText.simpleText",
                        commentRenderer
                    )
                    val cover = JsonStrings.getByPath(
                        "authorThumbnail.thumbnails.url",
                        commentRenderer
                    )
                    val channelId = JsonStrings.getByPath(
                        "authorEndpoint.browseEndpoint.browseId",
                        commentRenderer
                    )
                    val channelUrl = JsonStrings.getByPath(
                        "authorEndpoint.commandMetadata.webCommandMetadata.url",
                        commentRenderer
                    )
                    val contentRunsJson = JsonStrings.getByPath(
                        "contentText.runs",
                        commentRenderer
                    )
                    // parseCommentText writes the comment body from the text runs straight into
                    // commentItem.
                    YoutubeItemParser.parseCommentText(contentRunsJson, commentItem)
                    val publishTimeText = JsonStrings.getByPath(
                        "publishedTimeText.runs.text",
                        commentRenderer
                    )
                    val isLikeStr = JsonStrings.getByPath("isLiked", commentRenderer)
                    val likeCount = JsonStrings.getByPath(
                        "likeCount",
                        commentRenderer
                    )
                    // commentId later becomes the item's id.
                    val commentId = JsonStrings.getByPath("commentId", commentRenderer)
                    val actionButtonsJson = JsonStrings.getByPath(
                        "actionButtons.commentActionButtonsRenderer",
                        commentRenderer
                    )

                    var replyUrl = ""
                    var replyTrackingParams = ""
                    var replyParams = ""
                    // The item is only built and returned inside this block, so a renderer without
                    // actionButtons.commentActionButtonsRenderer is passed over and the scan goes
                    // on to the next action.
                    if (!TextUtils.isEmpty(actionButtonsJson)) {
                        val actionButtons = JSONObject(actionButtonsJson)
                        // The like and dislike buttons are parsed into likeAction and
                        // dislikeAction and stored on the item as they are.
                        val likeAction = YoutubeItemParser.parseCommentAction(
                            actionButtons.optJSONObject("likeButton")
                        )
                        val dislikeAction = YoutubeItemParser.parseCommentAction(
                            actionButtons.optJSONObject("dislikeButton")
                        )


                        //回复
                        var replyEndpointJson: String? = JsonStrings.getByPath(
                            "replyButton.buttonRenderer.navigationEndpoint.createCommentReplyDialogEndpoint.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint",
                            actionButtons
                        )
                        // The reply endpoint sits either directly under
                        // createCommentReplyDialogEndpoint or one level deeper under dialog; the
                        // direct path is tried first.
                        if (TextUtils.isEmpty(replyEndpointJson)) {
                            replyEndpointJson = JsonStrings.getByPath(
                                "replyButton.buttonRenderer.navigationEndpoint.createCommentReplyDialogEndpoint.dialog.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint",
                                actionButtons
                            )
                        }
                        // From the reply endpoint come the API path, the click tracking params and
                        // createReplyParams, the three values CommentReplyAddRequestBuilder sends
                        // to post a reply. They stay empty when no endpoint is found.
                        if (!TextUtils.isEmpty(replyEndpointJson)) {
                            val replyButtonObj = JSONObject(replyEndpointJson)
                            replyUrl = JsonStrings.getByPath(
                                "commandMetadata.webCommandMetadata.apiUrl",
                                replyButtonObj
                            )
                            replyTrackingParams = JsonStrings.getByPath(
                                "clickTrackingParams",
                                replyButtonObj
                            )
                            replyParams = JsonStrings.getByPath(
                                "createCommentReplyEndpoint.createReplyParams",
                                replyButtonObj
                            )
                        }


                        //是否是自己的评论
                        val actionMenuItemsJson = JsonStrings.getByPath(
                            "actionMenu.menuRenderer.items",
                            commentRendererJson
                        )
                        // The edit and delete fields start empty and are filled only from the menu
                        // items read from actionMenu.menuRenderer.items of the raw renderer text.
                        var updateUrl = ""
                        var updateParams = ""
                        var updateTrackingParams = ""
                        var deleteUrl = ""
                        var deleteParams = ""
                        var deleteTrackingParams = ""
                        if (!TextUtils.isEmpty(actionMenuItemsJson)) {
                            // 更新
                            val actionMenuItems = JSONArray(actionMenuItemsJson)
                            var j = 0
                            val size = actionMenuItems.length()
                            // Every menu item is checked, so if more than one item has the same
                            // iconType, the last one whose endpoint is found supplies the values.
                            while (j < size) {
                                val o = actionMenuItems.getJSONObject(j)
                                val iconType = JsonStrings.getByPath(
                                    "menuNavigationItemRenderer.icon.iconType",
                                    o
                                )
                                // Items are told apart by icon type: EDIT fills the update fields,
                                // DELETE fills the delete fields, and any other icon is ignored.
                                if (iconType == "EDIT") {
                                    var replyEndpointJson1 = JsonStrings.getByPath(
                                        "menuNavigationItemRenderer.navigationEndpoint.updateCommentReplyDialogEndpoint.dialog.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint",
                                        o
                                    )
                                    // The reply-edit dialog path comes first, then the top-level
                                    // comment-edit path. The params are read from the reply-edit
                                    // endpoint first, then from the comment-edit endpoint.
                                    if (TextUtils.isEmpty(replyEndpointJson1)) {
                                        replyEndpointJson1 = JsonStrings.getByPath(
                                            "menuNavigationItemRenderer.navigationEndpoint.updateCommentDialogEndpoint.dialog.commentDialogRenderer.submitButton.buttonRenderer.serviceEndpoint",
                                            o
                                        )
                                    }
                                    if (!TextUtils.isEmpty(replyEndpointJson1)) {
                                        val optJSONObject =
                                            JSONObject(replyEndpointJson1)
                                        updateUrl = JsonStrings.getByPath(
                                            "commandMetadata.webCommandMetadata.apiUrl",
                                            optJSONObject
                                        )
                                        updateParams = JsonStrings.getByPath(
                                            "updateCommentReplyEndpoint.updateReplyParams",
                                            optJSONObject
                                        )
                                        if (TextUtils.isEmpty(updateParams)) {
                                            updateParams = JsonStrings.getByPath(
                                                "updateCommentEndpoint.updateCommentParams",
                                                optJSONObject
                                            )
                                        }
                                        // optString reads the tracking params straight from the
                                        // endpoint object and gives an empty string when the key
                                        // is absent.
                                        updateTrackingParams =
                                            optJSONObject.optString("clickTrackingParams")
                                    }
                                } else if (iconType == "DELETE") {
                                    //删除
                                    val replyEndpointJson1 = JsonStrings.getByPath(
                                        "menuNavigationItemRenderer.navigationEndpoint.confirmDialogEndpoint.content.confirmDialogRenderer.confirmButton.buttonRenderer.serviceEndpoint",
                                        o
                                    )
                                    // Delete uses the confirm button endpoint of the confirm
                                    // dialog; its performCommentActionEndpoint.action becomes
                                    // deleteParams, next to the apiUrl and tracking params.
                                    if (!TextUtils.isEmpty(replyEndpointJson1)) {
                                        val optJSONObject =
                                            JSONObject(replyEndpointJson1)
                                        deleteUrl = JsonStrings.getByPath(
                                            "commandMetadata.webCommandMetadata.apiUrl",
                                            optJSONObject
                                        )
                                        deleteParams = JsonStrings.getByPath(
                                            "performCommentActionEndpoint.action",
                                            optJSONObject
                                        )
                                        deleteTrackingParams =
                                            optJSONObject.optString("clickTrackingParams")
                                    }
                                }
                                j++
                            }
                        }
                        // A comment with a delete entry but no edit entry is therefore not marked
                        // as the user's own.
                        var isMyComment = !TextUtils.isEmpty(updateUrl) //如果有更新的链接，则认为 是自己的评论
                        //封装评论
                        commentItem.videoUrl = requestParam.videoUrl
                        commentItem.channelId = channelId
                        commentItem.channelUrl =
                            "https://www.youtube.com" + channelUrl
                        commentItem.channelImage = cover
                        commentItem.channelName = channelName
                        commentItem.publishAt = publishTimeText
                        // The isLiked text is converted with false as the default.
                        commentItem.isLiked =
                            ValueParser.parseBooleanOrDefault(isLikeStr, false)
                        commentItem.likeCount = likeCount
                        // replyCount, url and image are not read from the renderer and are set to
                        // empty strings.
                        commentItem.replyCount = ""
                        commentItem.likeAction = likeAction
                        commentItem.dislikeAction = dislikeAction
                        commentItem.replyUrl = replyUrl
                        commentItem.replyTrackingParams = replyTrackingParams
                        commentItem.replyReplyParams = replyParams
                        commentItem.isMyComment = isMyComment
                        commentItem.updateUrl = updateUrl
                        commentItem.updateParams = updateParams
                        commentItem.updateTrackingParams = updateTrackingParams
                        commentItem.deleteUrl = deleteUrl
                        commentItem.deleteParams = deleteParams
                        commentItem.deleteTrackingParams = deleteTrackingParams

                        commentItem.id = commentId
                        commentItem.url = ""
                        commentItem.image = ""
                        // The same contentType is used for replies and for top-level comments.
                        commentItem.contentType = "comment"


                        return ParseSuccess(commentItem)
                    }
                }
            }
        }
        // Reached when no action held a usable renderer with action buttons, so the caller gets a
        // success with an empty item rather than an error.
        return ParseSuccess(CommentItem())
    }

    override fun parseMoreResponse(
        requestParam: IRequestNotifyCommentReplyAddParam,
        response: String
    ): IBaseResponse<ICommentItem> {
        // Posting a reply has no further pages, so this always returns an error with a fixed code
        // and an empty body.
        return createErrorResponse(-350100, "no more", "")
    }
}
