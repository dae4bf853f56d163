/*
 * Turns JSON fragments from YouTube web responses into the app's bean objects: comments, videos,
 * channels, playlists, channel tabs and the actions in their menus. Each field is read with a
 * dotted path through JsonStrings.getByPath, and nested objects come back as JSON text that is
 * parsed again with JSONObject or JSONArray when the code needs to look inside. parseVideo and
 * parseComment are the main entry points, and they call the helpers (parseThumbnailUrl,
 * joinRunsText, parseVideoMenu, parseCommentText, parseCommentAction) that fill parts of the same
 * item. Endpoint bodies are often kept as JSON text with the outer braces removed, so {"a":1} is
 * stored as "a":1. Apart from the items passed in, the only shared state written is the
 * ParseTagMap singleton, in saveContinuationToken.
 */
package com.ixvonex.extractor.dex.ytb.parse

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.ICommentAction
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.IVideoItemOption
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.bean.ChannelItem
import com.ixvonex.extractor.dex.ytb.parse.bean.PlaylistItem
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItemOption
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelTabInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.CommentAction
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.CommentItem
import com.ixvonex.extractor.dex.ytb.parse.bean.comment.CommentMsg
import org.json.JSONArray
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Holds no fields. Every method works only on its arguments and on the items passed to it, except
 * saveContinuationToken, which writes into ParseTagMap.
 */
object YoutubeItemParser {

    /**
     * Builds a CommentItem from the text of one commentRenderer. Empty input returns a blank
     * CommentItem, not null. Author, text, counts and the like, dislike, reply, edit and delete
     * endpoints are read in turn. The comment counts as the user's own only when an edit URL is
     * found.
     */
    fun parseComment(commentRenderer: String, videoUrl: String): CommentItem {
        val commentItem = CommentItem()
        if (TextUtils.isEmpty(commentRenderer)) {
            return commentItem
        }
        // The JSONObject constructor throws JSONException on malformed text, and nothing in this
        // method catches it, so the exception reaches the caller.
        val json = JSONObject(commentRenderer)
        //解析作者和其它
        val authorText = JsonStrings.getByPath("authorText.simpleText", json)
        val channelImage = JsonStrings.getByPath("authorThumbnail.thumbnails.url", json)
        val channelId = JsonStrings.getByPath("authorEndpoint.browseEndpoint.browseId", json)
        val channelUrl = JsonStrings.getByPath("authorEndpoint.commandMetadata.webCommandMetadata.url", json)
        // The runs array is passed on as JSON text. parseCommentText fills commentMsgList, title
        // and desc on commentItem now, and the apply block below never touches those three fields.
        val contentText = JsonStrings.getByPath("contentText.runs", json)
        parseCommentText(contentText, commentItem)
        val publishedTimeText = JsonStrings.getByPath("publishedTimeText.runs.text", json)
        val isLiked = JsonStrings.getByPath("isLiked", json)
        val likeCount = JsonStrings.getByPath("likeCount", json)
        val commentId = JsonStrings.getByPath("commentId", json)
        val replyCount = JsonStrings.getByPath("replyCount", json)
        val toggleButtonRenderer = JsonStrings.getByPath("actionButtons.commentActionButtonsRenderer", json)
        // The comment must contain actionButtons.commentActionButtonsRenderer, because JSONObject
        // built from empty text throws.
        val toggleButton = JSONObject(toggleButtonRenderer)
        //点赞和点踩
        val likeAction = parseCommentAction(toggleButton.optJSONObject("likeButton"))
        val dislikeAction = parseCommentAction(toggleButton.optJSONObject("dislikeButton"))
        //回复按钮
        val replyUrl = JsonStrings.getByPath("replyButton.buttonRenderer.navigationEndpoint.createCommentReplyDialogEndpoint.dialog.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint", toggleButton)
        var replyApiUrl = ""
        var replyTrackingParams = ""
        var createReplyParams = ""
        // When there is no reply endpoint, the three reply values stay as empty strings.
        if (!TextUtils.isEmpty(replyUrl)) {
            val jsonReply = JSONObject(replyUrl)
            replyApiUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", jsonReply)
            replyTrackingParams = JsonStrings.getByPath("clickTrackingParams", jsonReply)
            createReplyParams = JsonStrings.getByPath("createCommentReplyEndpoint.createReplyParams", jsonReply)
        }
        //判断是否是我的评论
        var isMyComment = false
        //解析操作URL
        var editUrl = ""
        var editParams = ""
        var editTrackingParams = ""
        var deleteUrl = ""
        var deleteParams = ""
        var deleteTrackingParams = ""
        // This lookup reads the raw commentRenderer text instead of the parsed json object. Both
        // hold the same comment.
        val actionMenuItem = JsonStrings.getByPath("actionMenu.menuRenderer.items", commentRenderer)
        if (!TextUtils.isEmpty(actionMenuItem)) {
            val array = JSONArray(actionMenuItem)
            // The icon type picks the branch for each menu entry. Every pass overwrites the
            // variables, so if two entries share a type, the later one in the array wins.
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val type = JsonStrings.getByPath("menuNavigationItemRenderer.icon.iconType", item)
                if (type == "EDIT") {
                    var itemUrl = JsonStrings.getByPath("menuNavigationItemRenderer.navigationEndpoint.updateCommentReplyDialogEndpoint.dialog.commentReplyDialogRenderer.replyButton.buttonRenderer.serviceEndpoint", item)
                    // Edit dialogs for replies and for top-level comments sit under different
                    // endpoint paths. The reply path is tried first and the comment path is the
                    // fallback.
                    if (TextUtils.isEmpty(itemUrl)) {
                        //回复默认是commentReplyEndpoint，评论默认是commentEndpoint
                        itemUrl = JsonStrings.getByPath("menuNavigationItemRenderer.navigationEndpoint.updateCommentDialogEndpoint.dialog.commentDialogRenderer.submitButton.buttonRenderer.serviceEndpoint", item)
                    }
                    // One of the two paths must yield JSON text. If neither does, JSONObject("")
                    // throws and the whole parse fails.
                    val jsonObject = JSONObject(itemUrl)
                    editUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", jsonObject)
                    editParams = JsonStrings.getByPath("updateCommentReplyEndpoint.updateReplyParams", jsonObject)
                    // The params use the same fallback: updateReplyParams for replies, then
                    // updateCommentParams for top-level comments.
                    if (TextUtils.isEmpty(editParams)) {
                        //回复默认是commentReplyEndpoint，评论默认是commentEndpoint
                        editParams = JsonStrings.getByPath("updateCommentEndpoint.updateCommentParams", jsonObject)
                    }
                    editTrackingParams = jsonObject.optString("clickTrackingParams")
                } else if (type == "DELETE") {
                    // The delete action sits behind a confirmation dialog. The confirm button's
                    // service endpoint carries the API URL and the action token.
                    val itemUrl = JsonStrings.getByPath("menuNavigationItemRenderer.navigationEndpoint.confirmDialogEndpoint.content.confirmDialogRenderer.confirmButton.buttonRenderer.serviceEndpoint", item)
                    val jsonObject = JSONObject(itemUrl)
                    deleteUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", jsonObject)
                    deleteParams = JsonStrings.getByPath("performCommentActionEndpoint.action", jsonObject)
                    deleteTrackingParams = jsonObject.optString("clickTrackingParams")
                }
            }
        }

        // Only an EDIT entry that yields an apiUrl marks the comment as the user's own. A DELETE
        // entry on its own does not.
        if (!TextUtils.isEmpty(editUrl)) {
            isMyComment = true
        }
        commentItem.apply {
            this.videoUrl = videoUrl
            this.channelId = channelId
            // The renderer gives a path relative to the site, so the host is prefixed. If the path
            // is missing, the result is the bare host.
            this.channelUrl = "https://www.youtube.com" + channelUrl
            this.channelImage = channelImage
            this.channelName = authorText
            this.publishAt = publishedTimeText
            // The text flag goes through ValueParser with false as the default.
            this.isLiked = ValueParser.parseBooleanOrDefault(isLiked, false)
            this.likeCount = likeCount
            this.replyCount = replyCount
            this.likeAction = likeAction
            this.dislikeAction = dislikeAction
            this.replyUrl = replyApiUrl
            this.replyTrackingParams = replyTrackingParams
            this.replyReplyParams = createReplyParams

            this.isMyComment = isMyComment
            this.updateUrl = editUrl
            this.updateParams = editParams
            this.updateTrackingParams = editTrackingParams

            this.deleteUrl = deleteUrl
            this.deleteParams = deleteParams
            this.deleteTrackingParams = deleteTrackingParams

            this.id = commentId
            // Comments get no page URL or image of their own. contentType marks the item as a
            // comment.
            this.url = ""
            this.image = ""
            this.contentType = "comment"
        }
        return commentItem
    }

    /**
     * Returns the url of the last entry in a thumbnails JSON array. For example,
     * [{"url":"a","width":120},{"url":"b","width":480}] gives "b". Null or empty input gives "".
     * An empty array, malformed text or a last entry without "url" also gives ""; parse errors are
     * caught and their stack trace is printed.
     */
    fun parseThumbnailUrl(thumbnails: String?): String {
        if (TextUtils.isEmpty(thumbnails)) {
            return ""
        }
        try {
            val array = JSONArray(thumbnails)
            if (array.length() > 0) {
                return array.getJSONObject(array.length() - 1).getString("url")
            }
        } catch ( e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Turns a navigationEndpoint into an absolute URL. It checks urlEndpoint, then browseEndpoint,
     * then watchEndpoint, then watchPlaylistEndpoint, and uses only the first one present. Any
     * exception, such as a missing required key read with getString, ends in the final return
     * null.
     */
    fun parseNavigationUrl(navigationEndpoint: JSONObject): String? {
        try {
            if (navigationEndpoint.has("urlEndpoint")) {
                val url = navigationEndpoint.getJSONObject("urlEndpoint").getString("url")
                if (url.startsWith("/redirect?")) {
                    val ampersand = url.substring(10).split("&")
                    for (param in ampersand) {
                        // A parameter without "=" counts as its own name. A bare "q" with no value
                        // makes index [1] throw, which the outer catch turns into null.
                        val parameterNameTmp = param.split("=")[0]
                        if (parameterNameTmp == "q") {
                            return try {
                                URLDecoder.decode(param.split("=")[1], "UTF-8")
                            } catch (e: UnsupportedEncodingException) {
                                null
                            }
                        }
                    }
                    return null
                } else if (url.startsWith("http")) {
                    return url
                }
            } else if (navigationEndpoint.has("browseEndpoint")) {
                val browseEndpoint = navigationEndpoint.getJSONObject("browseEndpoint")
                // getString throws when canonicalBaseUrl is absent, so even ids starting with UC
                // need that key. Without it the method returns null.
                val canonicalBaseUrl = browseEndpoint.getString("canonicalBaseUrl")
                val browseId = browseEndpoint.getString("browseId")
                return if (browseId.startsWith("UC")) {
                    "https://www.youtube.com/channel/$browseId"
                } else {
                    if (!TextUtils.isEmpty(canonicalBaseUrl)) {
                        "https://www.youtube.com$canonicalBaseUrl"
                    } else {
                        null
                    }
                }
            } else if (navigationEndpoint.has("watchEndpoint")) {
                val sb = StringBuilder("https://www.youtube.com/watch?v=")
                sb.append(navigationEndpoint.getJSONObject("watchEndpoint").getString("videoId"))
                if (navigationEndpoint.getJSONObject("watchEndpoint").has("playlistId")) {
                    // The separator is the HTML-escaped "&amp;", not "&", so this URL is
                    // HTML-ready rather than a raw query string.
                    sb.append("&amp;list=")
                    sb.append(navigationEndpoint.getJSONObject("watchEndpoint").getString("playlistId"))
                }

                if (navigationEndpoint.getJSONObject("watchEndpoint").has("startTimeSeconds")) {
                    sb.append("&amp;t=")
                    // getInt throws on a value that is not numeric, and the whole method then
                    // returns null.
                    sb.append(navigationEndpoint.getJSONObject("watchEndpoint").getInt("startTimeSeconds"))
                }
                return sb.toString()
            } else if (navigationEndpoint.has("watchPlaylistEndpoint")) {
                return "https://www.youtube.com/playlist?list=" + navigationEndpoint.getJSONObject("watchPlaylistEndpoint").getString("playlistId")
            }
        } catch (ignore: Exception) {
        }
        return null
    }

    /**
     * Reads the video's menu items in two passes. First, parseMenuOptions builds the full
     * optionList. Then a second loop sets the watch-later, history-feedback and playlist fields
     * directly on item. A null item or empty text leaves the item unchanged. The JSONArray is
     * built outside any try, so malformed text throws to the caller.
     */
    fun parseVideoMenu(item: VideoItem?, menuItems: String?) {
        if (TextUtils.isEmpty(menuItems) || item == null) {
            return
        }
        val array = JSONArray(menuItems)
        if (array.length() > 0) {
            // Failures in parseMenuOptions are swallowed, so the direct fields below are still
            // filled. optionList then keeps its earlier value, because parseMenuOptions assigns it
            // only after its loop ends.
            try {
                val options = ArrayList<IVideoItemOption>()
                parseMenuOptions(item, options, array)
            } catch (ignore: Throwable) {
            }
            for (i in 0 until array.length()) {
                val item1 = array.getJSONObject(i)
                val type = JsonStrings.getByPath("menuServiceItemRenderer.icon.iconType", item1)
                val endPointUrl = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.commandMetadata.webCommandMetadata.apiUrl", item1)
                val trackingParams = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.clickTrackingParams", item1)
                val playlistId = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.playlistEditEndpoint.playlistId", item1)
                // The watch-later branch applies only to a playlistEditEndpoint whose playlistId
                // is "WL". The icon type tells adding (WATCH_LATER) apart from removing (DELETE).
                if (!TextUtils.isEmpty(playlistId) && playlistId == "WL" && (type == "WATCH_LATER" || type == "DELETE")) {
                    // isWatchLater becomes true only when the menu offers removal, that is, a
                    // DELETE entry on the WL list.
                    val isRemoveWatchLater = "DELETE".equals(type, ignoreCase = true)
                    val playListEditEndpoint = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.playlistEditEndpoint", item1)
                    val playListEditEndpointObject = JSONObject(playListEditEndpoint)
                    // By default the stored body is the whole playlistEditEndpoint with its outer
                    // braces removed. For example, {"playlistId":"WL","actions":[...]} becomes
                    // "playlistId":"WL","actions":[...].
                    var playlistEndpoint = playListEditEndpoint.removePrefix("{").removeSuffix("}")
                    // When clientActions is present, the body is rebuilt from only playlistId and
                    // actions, which leaves clientActions out of the stored text.
                    if (playListEditEndpointObject.has("clientActions")) {
                        playlistEndpoint = "\"playlistId\":\"WL\"," + "\"actions\":" + JsonStrings.getByPath("actions", playListEditEndpointObject)
                    }
                    item.apply {
                        this.isWatchLater = isRemoveWatchLater
                        if (isRemoveWatchLater) {
                            this.removeWatchLaterUrl = endPointUrl
                            this.removeWatchLaterTrackingParams = trackingParams
                            this.removeWatchLaterEndPoint = playlistEndpoint
                        } else {
                            this.watchLaterUrl = endPointUrl
                            this.watchLaterTrackingParams = trackingParams
                            this.watchLaterEndPoint = playlistEndpoint
                        }
                    }
                } else {
                    // For entries that are not watch-later: a feedbackToken on a history item
                    // becomes its history option. Otherwise the entry may fill the playlist add or
                    // remove fields.
                    val contentEndpoint = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.feedbackEndpoint.feedbackToken", item1)
                    // The feedback option is set only when item also implements IHistoryVideoItem.
                    // Other items with a feedbackToken skip the playlist checks as well.
                    if (!TextUtils.isEmpty(contentEndpoint) && item is IHistoryVideoItem) {
                        val clickTrackingParams = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.feedbackEndpoint.actions.clickTrackingParams", item1)
                        item.historyOption = HistoryFeedbackOption(clickTrackingParams, contentEndpoint)
                    } else {
                        //添加至播放列表
                        if ("PLAYLIST_ADD".equals(type, ignoreCase = true)) {
                            val addToPlaylistServiceEndpoint = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.addToPlaylistServiceEndpoint", item1)
                            item.apply {
                                this.playlistUrl = endPointUrl
                                this.playlistTrackingParams = trackingParams
                                this.playlistEndPoint = addToPlaylistServiceEndpoint
                            }
                        }
                        //从PL中移除
                        if ("DELETE".equals(type, ignoreCase = true)) {
                            val menuServiceEndpoint = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.playlistEditEndpoint", item1)
                            // As in the watch-later branch, the endpoint is kept as JSON text
                            // without its outer braces.
                            val playlistEndpoint = menuServiceEndpoint.removePrefix("{").removeSuffix("}")
                            item.apply {
                                this.playlistUrl = endPointUrl
                                this.playlistTrackingParams = trackingParams
                                this.playlistEndPoint = playlistEndpoint
                            }
                        }
                    }
                }
            }
        }
    }

    fun parseCommentText(comment: String?, commentItem: CommentItem) {
        if (TextUtils.isEmpty(comment)) {
            return
        }
        val array = JSONArray(comment)
        if (array.length() > 0) {
            val descBuilder = StringBuilder("")
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                val text = item.optString("text")
                val channelId = JsonStrings.getByPath("navigationEndpoint.browseEndpoint.browseId", item)
                var channelUrl = JsonStrings.getByPath("navigationEndpoint.browseEndpoint.canonicalBaseUrl", item)
                if (!TextUtils.isEmpty(channelUrl)) {
                    // A relative canonical path gets the host prefix. Values already starting with
                    // http are kept as they are.
                    if (!channelUrl.startsWith("http")) {
                        channelUrl = "https://www.youtube.com$channelUrl"
                    }
                }
                descBuilder.append(text)
                try {
                    // If adding a message fails, the failure is ignored. Its text is already in
                    // descBuilder, so title and desc can hold text that is missing from
                    // commentMsgList.
                    commentItem.commentMsgList.add(CommentMsg().apply {
                        this.text = text
                        this.channelId = channelId
                        this.channelUrl = channelUrl
                    })
                } catch (ignore: Throwable) {
                }
            }
            commentItem.title = descBuilder.toString()
            commentItem.desc = descBuilder.toString()
        }
    }

    /**
     * Puts the continuation token and the click-tracking params of a continuationItemRenderer into
     * ParseTagMap. The keys are two fixed prefixes joined with tag, so each tag has its own pair
     * of entries. Both values are put even when they are empty.
     */
    fun saveContinuationToken(value: JSONObject?, tag: String) {
        val continuationToken = JsonStrings.getByPath("continuationItemRenderer.continuationEndpoint.continuationCommand.token", value)
        // This value is the endpoint's clickTrackingParams, and it is stored under the
        // tracking-params prefix.
        val ctoken = JsonStrings.getByPath("continuationItemRenderer.continuationEndpoint.clickTrackingParams", value)
        ParseTagMap.getInstance().put(ParseTagMap.tagContinuationPrefix + tag, continuationToken)
        ParseTagMap.getInstance().put(ParseTagMap.tagClickTrackingParamsPrefix + tag, ctoken)
    }

    /**
     * Accepts an item holding channelRenderer, or gridChannelRenderer when the first is absent.
     * Null input or neither key gives null. Builds a ChannelItem with its counts and with the
     * endpoint data needed to subscribe and unsubscribe.
     */
    fun parseChannel(item: JSONObject?): ChannelItem? {
        val item1 = item?.optJSONObject("channelRenderer") ?: item?.optJSONObject("gridChannelRenderer")
        if (item1 != null) {
            val channelId = JsonStrings.getByPath("channelId", item1)
            val image = parseThumbnailUrl(JsonStrings.getByPath("thumbnail.thumbnails", item1))
            val title = JsonStrings.getByPath("title.simpleText", item1)
            val content = JsonStrings.getByPath("descriptionSnippet.runs.text", item1)
            // The video count arrives as runs, so the run texts are joined, for example "1,234"
            // and " videos" into "1,234 videos".
            val videoCount = joinRunsText(JsonStrings.getByPath("videoCountText.runs", item1))
            val subscriberCount = JsonStrings.getByPath("subscriberCountText.simpleText", item1)

            val isSubscribed = JsonStrings.getByPath("subscribeButton.subscribeButtonRenderer.subscribed", item1)
            val subScribeEndPointUrl = JsonStrings.getByPath("subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.commandMetadata.webCommandMetadata.apiUrl", item1)
            val subScribeEndPointTrackingParams = JsonStrings.getByPath("subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.clickTrackingParams", item1)

            val subscribeEndpoint = JsonStrings.getByPath("subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.subscribeEndpoint", item1)
            // The unsubscribe request sits behind a confirmation popup, so it is read from the
            // confirm button's service endpoint.
            val unsubscribeEndpoint = JsonStrings.getByPath("subscribeButton.subscribeButtonRenderer.onUnsubscribeEndpoints.signalServiceEndpoint.actions.openPopupAction.popup.confirmDialogRenderer.confirmButton.buttonRenderer.serviceEndpoint", item1)
            var unsubscribeClickTrackingParams = ""
            var unsubscribeUrl = ""
            var unsubscribeParam = ""
            if (!TextUtils.isEmpty(unsubscribeEndpoint)) {
                val endpoint = JSONObject(unsubscribeEndpoint)
                unsubscribeClickTrackingParams = JsonStrings.getByPath("clickTrackingParams", endpoint)
                unsubscribeUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", endpoint)
                // The whole unsubscribeEndpoint object is kept as text, and trimBraces strips it
                // when it is assigned below.
                unsubscribeParam = JsonStrings.getByPath("unsubscribeEndpoint", endpoint)
            }
            return ChannelItem().apply {
                this.id = channelId
                // A protocol-relative thumbnail such as "//host/a.jpg" gets "https:" in front. An
                // empty image becomes "https:".
                this.image = if (!image.startsWith("http")) "https:$image" else image
                this.url = "https://www.youtube.com/channel/$channelId"
                this.desc = content
                this.title = title
                this.videoCount = videoCount
                this.subscriberCount = subscriberCount
                // isSubscribed is true only when the flag is present and parses as true.
                this.isSubscribed = !TextUtils.isEmpty(isSubscribed) && ValueParser.parseBooleanOrDefault(isSubscribed, false)
                this.subscribeUrl = subScribeEndPointUrl
                this.subscribeClickParams = subScribeEndPointTrackingParams
                // The subscribe endpoint is stored as JSON text without its outer braces, for
                // example "channelIds":[...],"params":"..." instead of {...}.
                this.subscribeParam = trimBraces(subscribeEndpoint)
                this.unsubscribeUrl = unsubscribeUrl
                this.unsubscribeClickParams = unsubscribeClickTrackingParams
                this.unsubscribeParam = trimBraces(unsubscribeParam)
            }
        }
        return null
    }

    /**
     * Accepts five renderer kinds, and the first key present wins. Returns null when the shape is
     * unknown, or when the item is not live and has no duration text. Each field tries one or more
     * paths in turn. The menu is parsed into the same VideoItem before the other fields are set.
     */
    fun parseVideo(item: JSONObject?): VideoItem? {
        val item1 = item?.optJSONObject("videoRenderer")
                ?: item?.optJSONObject("compactVideoRenderer")
                ?: item?.optJSONObject("playlistVideoRenderer")
                ?: item?.optJSONObject("playlistPanelVideoRenderer")
                ?: item?.optJSONObject("gridVideoRenderer")
        if (item1 != null) {
            val videoItem = VideoItem()
            val videoId = JsonStrings.getByPath("videoId", item1)
            // The duration comes from lengthText first, and then from the time-status overlay on
            // the thumbnail.
            var length = JsonStrings.getByPath("lengthText.simpleText", item1)
            if (TextUtils.isEmpty(length)) {
                length = JsonStrings.getByPath("thumbnailOverlays.thumbnailOverlayTimeStatusRenderer.text.simpleText", item1)
            }
            "UPCOMING" == JsonStrings.getByPath("thumbnailOverlays.thumbnailOverlayTimeStatusRenderer.style", item1)
            val startTimeSeconds = JsonStrings.getByPath("navigationEndpoint.watchEndpoint.startTimeSeconds", item1)
            // For live or upcoming items the duration is replaced by the badge label, or by "LIVE"
            // when there is no label.
            val isLive = isLive(item1)
            if (isLive) {
                length = JsonStrings.getByPath("badges.metadataBadgeRenderer.label", item1)
                if (TextUtils.isEmpty(length)) {
                    length = "LIVE"
                }
            }
            // Items that are not live and have no duration text are dropped by returning null,
            // before any other field is read.
            if (!isLive && TextUtils.isEmpty(length)) {
                return null
            }
            val image = parseThumbnailUrl(JsonStrings.getByPath("thumbnail.thumbnails", item1))
            var title = JsonStrings.getByPath("title.runs.text", item1)
            if (TextUtils.isEmpty(title)) {
                title = JsonStrings.getByPath("title.simpleText", item1)
            }
            val content = JsonStrings.getByPath("descriptionSnippet.runs.text", item1)
            val time = JsonStrings.getByPath("publishedTimeText.simpleText", item1)
            // The view count is read from the short text first, then from the full simpleText,
            // then from the joined viewCountText runs.
            var viewCount = JsonStrings.getByPath("shortViewCountText.simpleText", item1)
            if (TextUtils.isEmpty(viewCount)) {
                viewCount = JsonStrings.getByPath("viewCountText.simpleText", item1)
            }
            if (TextUtils.isEmpty(viewCount)) {
                viewCount = joinRunsText(JsonStrings.getByPath("viewCountText.runs", item1))
            }
            var channelImage = JsonStrings.getByPath("channelThumbnailSupportedRenderers.channelThumbnailWithLinkRenderer.thumbnail.thumbnails.url", item1)
            if (TextUtils.isEmpty(channelImage)) {
                channelImage = JsonStrings.getByPath("channelThumbnail.thumbnails.url", item1)
            }
            var channelName = JsonStrings.getByPath("longBylineText.runs.text", item1)
            if (TextUtils.isEmpty(channelName)) {
                channelName = JsonStrings.getByPath("shortBylineText.runs.text", item1)
            }
            var channelId = JsonStrings.getByPath("longBylineText.runs.navigationEndpoint.browseEndpoint.browseId", item1)
            if (TextUtils.isEmpty(channelId)) {
                channelId = JsonStrings.getByPath("shortBylineText.runs.navigationEndpoint.browseEndpoint.browseId", item1)
            }
            var channelUrl = JsonStrings.getByPath("longBylineText.runs.navigationEndpoint.commandMetadata.webCommandMetadata.url", item1)
            if (TextUtils.isEmpty(channelUrl)) {
                channelUrl = JsonStrings.getByPath("shortBylineText.runs.navigationEndpoint.commandMetadata.webCommandMetadata.url", item1)
            }
            var playedProgress = JsonStrings.getByPath("thumbnailOverlays.thumbnailOverlayResumePlaybackRenderer.percentDurationWatched", item1)
            if (TextUtils.isEmpty(playedProgress)) {
                // When there is no resume-playback overlay, percentWatched comes out as 0.
                playedProgress = "0"
            }
            val menuItems = JsonStrings.getByPath("menu.menuRenderer.items", item1)
            // parseVideoMenu sets only the menu-related fields, and the apply block below sets
            // none of them, so the order does not cause any overwrite.
            if (!TextUtils.isEmpty(menuItems)) {
                parseVideoMenu(videoItem, menuItems)
            }
            // For example, videoId abc with startTimeSeconds "75" gives ".../watch?v=abc&t=75s". A
            // value of 0, or one that does not parse, adds no t parameter. The separator here is a
            // plain &.
            var url = "https://www.youtube.com/watch?v=$videoId"
            if (!TextUtils.isEmpty(startTimeSeconds)) {
                val startSeconds = ValueParser.parseIntOrDefault(startTimeSeconds, 0)
                if (startSeconds > 0) {
                    url += "&t=${startSeconds}s"
                }
            }
            return videoItem.apply {
                this.id = videoId
                this.image = image
                this.url = url
                this.desc = content
                this.title = title
                this.publishedAt = time
                this.duration = length
                this.viewCount = viewCount
                this.channelId = channelId
                this.channelName = channelName
                // A relative byline path gets the host prefix. A missing path gives the bare host.
                this.channelUrl = if (!channelUrl.startsWith("http")) "https://www.youtube.com$channelUrl" else channelUrl
                this.channelImage = channelImage
                this.isLive = isLive
                this.startSeconds = ValueParser.parseIntOrDefault(startTimeSeconds, 0)
                this.percentWatched = ValueParser.parseIntOrDefault(playedProgress, 0)
            }
        }
        return null
    }

    /**
     * True when any badge has the LIVE_NOW style, or when the time-status overlay style is LIVE or
     * UPCOMING. Upcoming items therefore count as live here.
     */
    private fun isLive(item: JSONObject): Boolean {
        val badges = item.optJSONArray("badges")
        if (badges != null) {
            for (i in 0 until badges.length()) {
                val badgeRender = badges.optJSONObject(i).optJSONObject("metadataBadgeRenderer")
                if ("BADGE_STYLE_TYPE_LIVE_NOW" == badgeRender?.optString("style")) {
                    return true
                }
            }
        }
        return "LIVE" == JsonStrings.getByPath("thumbnailOverlays.thumbnailOverlayTimeStatusRenderer.style", item) || "UPCOMING" == JsonStrings.getByPath("thumbnailOverlays.thumbnailOverlayTimeStatusRenderer.style", item)
    }

    /**
     * Builds one ChannelTabInfo for each tab entry that has a navigationEndpoint or an endpoint
     * object, in array order. Entries with neither are skipped. Empty input gives an empty list,
     * and malformed JSON throws.
     */
    fun parseChannelTabs(menu: String): MutableList<IChannelTabInfo> {
        val tabList = mutableListOf<IChannelTabInfo>()
        if (TextUtils.isEmpty(menu)) {
            return tabList
        }
        val tabs = JSONArray(menu)
        for (index in 0 until tabs.length()) {
            val tabItem = tabs.getJSONObject(index)
            val endPoint = tabItem.optJSONObject("navigationEndpoint") ?: tabItem.optJSONObject("endpoint")
            if (endPoint != null) {
                val title = tabItem.optString("title")
                // optBoolean returns false when the key is missing, so tabs without the flag are
                // not selected.
                val selected = tabItem.optBoolean("selected")
                val url = JsonStrings.getByPath("commandMetadata.webCommandMetadata.url", endPoint)
                val apiUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", endPoint)
                val channelId = JsonStrings.getByPath("browseEndpoint.browseId", endPoint)
                val channelUrl = JsonStrings.getByPath("browseEndpoint.canonicalBaseUrl", endPoint)
                val params = JsonStrings.getByPath("browseEndpoint.params", endPoint)
                val clickTrackingParams = endPoint.optString("clickTrackingParams")
                ChannelTabInfo().apply {
                    this.url = url
                    this.title = title
                    this.apiUrl = apiUrl
                    this.channelId = channelId
                    this.channelUrl = channelUrl
                    this.params = params
                    this.clickTrackingParams = clickTrackingParams
                    this.isSelected = selected
                }.let {
                    tabList.add(it)
                }
            }
        }

        return tabList
    }

    /**
     * Reads a comment like or dislike toggle button into a CommentAction. The default and toggled
     * service endpoints are both captured, each with its URL, tracking params, action token and
     * vote status, whatever the value of isToggled.
     */
    fun parseCommentAction(item: JSONObject?): ICommentAction {
        val isToggled = JsonStrings.getByPath("toggleButtonRenderer.isToggled", item)

        val defaultApiUrl = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", item)
        val defaultTrackingParams = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.clickTrackingParams", item)
        val defaultAction = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.performCommentActionEndpoint.action", item)
        // The vote status is read from the clientActions of the endpoint, not from
        // performCommentActionEndpoint itself.
        val defaultVoteStatus = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.performCommentActionEndpoint.clientActions.updateCommentVoteAction.voteStatus", item)

        val toggledApiUrl = JsonStrings.getByPath("toggleButtonRenderer.toggledServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", item)
        val toggledTrackingParams = JsonStrings.getByPath("toggleButtonRenderer.toggledServiceEndpoint.clickTrackingParams", item)
        val toggledAction = JsonStrings.getByPath("toggleButtonRenderer.toggledServiceEndpoint.performCommentActionEndpoint.action", item)
        val toggledVoteStatus = JsonStrings.getByPath("toggleButtonRenderer.toggledServiceEndpoint.performCommentActionEndpoint.clientActions.updateCommentVoteAction.voteStatus", item)


        return CommentAction().apply {
            this.isToggled = ValueParser.parseBooleanOrDefault(isToggled, false)
            this.defaultUrl = defaultApiUrl
            this.defaultAction = defaultAction
            this.defaultTrackingParams = defaultTrackingParams
            this.defaultVoteStatus = defaultVoteStatus

            this.toggledUrl = toggledApiUrl
            this.toggledAction = toggledAction
            this.toggledTrackingParams = toggledTrackingParams
            this.toggledVoteStatus = toggledVoteStatus
        }
    }

    /**
     * Removes the first and last characters without checking what they are. For example, {"a":1}
     * becomes "a":1. Empty input is returned unchanged.
     */
    fun trimBraces(endpoint: String): String {
        return if (!TextUtils.isEmpty(endpoint)) {
            endpoint.substring(1, endpoint.length - 1)
        } else endpoint
    }

    /**
     * Accepts playlistRenderer, or gridPlaylistRenderer when the first is absent. Only entries
     * whose side-panel overlay icon is PLAYLISTS are kept; every other entry, and null input,
     * gives null.
     */
    fun parsePlaylist(item: JSONObject?): PlaylistItem? {
        val item1 = item?.optJSONObject("playlistRenderer")
                ?: item?.optJSONObject("gridPlaylistRenderer")
        if (item1 != null) {
            val overlayIconType = JsonStrings.getByPath("thumbnailOverlays.thumbnailOverlaySidePanelRenderer.icon.iconType", item1)
            if ("PLAYLISTS" != overlayIconType) {
                //只保留带PLAYLISTS图标的项
                return null
            }
            val playlistId = JsonStrings.getByPath("playlistId", item1)
            // The title is read from simpleText first, then from the joined title runs.
            var title = JsonStrings.getByPath("title.simpleText", item1)
            if (TextUtils.isEmpty(title)) {
                title = joinRunsText(JsonStrings.getByPath("title.runs", item1))
            }
            // The thumbnail list is looked up under "thumbnails" first, then under "thumbnail".
            var thumbnails = JsonStrings.getByPath("thumbnails.thumbnails", item1)
            if (TextUtils.isEmpty(thumbnails)) {
                thumbnails = JsonStrings.getByPath("thumbnail.thumbnails", item1)
            }
            val image = parseThumbnailUrl(thumbnails)
            var videoCount = joinRunsText(JsonStrings.getByPath("videoCountText.runs", item1))
            if (TextUtils.isEmpty(videoCount)) {
                videoCount = JsonStrings.getByPath("gridPlaylistRenderer.videoCountShortText.simpleText", item1)
            }
            // browserId is the browse id linked from the view-playlist text, and it is separate
            // from the playlistId used in url.
            val browserId = JsonStrings.getByPath("viewPlaylistText.runs.navigationEndpoint.browseEndpoint.browseId", item1)
            val channelName = JsonStrings.getByPath("longBylineText.runs.text", item1)
            val channelId = JsonStrings.getByPath("longBylineText.runs.navigationEndpoint.browseEndpoint.browseId", item1)
            val channelUrl = JsonStrings.getByPath("longBylineText.runs.navigationEndpoint.commandMetadata.webCommandMetadata.url", item1)

            return PlaylistItem().apply {
                this.id = playlistId
                this.image = image
                this.url = "https://www.youtube.com/playlist?list=$playlistId"
                this.title = title
                this.videoCount = videoCount
                this.browserId = browserId
                this.channelId = channelId
                this.channelName = channelName
                // A relative byline path gets the host prefix. An empty path gives the bare host.
                this.channelUrl = if (channelUrl.startsWith("http")) channelUrl else "https://www.youtube.com$channelUrl"
            }

        }
        return null
    }

    /**
     * Renames the likeParams, dislikeParams and removeLikeParams keys to "params", drops "status"
     * and strips the outer braces. For example,
     * {"status":"LIKE","target":{"videoId":"abc"},"likeParams":"X"} gives
     * "target":{"videoId":"abc"},"params":"X". The key order depends on JSONObject.toString. The
     * rename runs on raw text, so it applies wherever the quoted key name appears. Empty input
     * gives "".
     */
    fun parseLikeEndpoint(likeEndpoint: String): String {
        if (TextUtils.isEmpty(likeEndpoint)) {
            return ""
        }
        val formatValue = likeEndpoint.replace("\"likeParams\"", "\"params\"").replace("\"dislikeParams\"", "\"params\"").replace("\"removeLikeParams\"", "\"params\"")
        val endpoint = JSONObject(formatValue)
        endpoint.remove("status")
        return trimBraces(endpoint.toString())
    }

    /**
     * Builds one VideoItemOption for each PLAYLIST_ADD, WATCH_LATER, DELETE or NOT_INTERESTED
     * entry. A NOT_INTERESTED entry with an undo endpoint adds an extra INTERESTED option. Entries
     * with no serviceEndpoint, and all other types, are skipped. Finally the list replaces
     * item.optionList.
     */
    private fun parseMenuOptions(item: IVideoItem, options: MutableList<IVideoItemOption>, menuItems: JSONArray) {
        for (i in 0 until menuItems.length()) {
            val item1 = menuItems.getJSONObject(i)
            val type = JsonStrings.getByPath("menuServiceItemRenderer.icon.iconType", item1)
            val endPointUrl = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.commandMetadata.webCommandMetadata.apiUrl", item1)
            val trackingParams = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.clickTrackingParams", item1)
            val serviceString = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint", item1)
            if (TextUtils.isEmpty(serviceString)) {
                continue
            }
            // menuService is used only in the NOT_INTERESTED branch, where the paths start from
            // the serviceEndpoint.
            val menuService = JSONObject(serviceString)
            when (type) {
                "PLAYLIST_ADD" -> {
                    //添加至播放列表
                    val addToPlaylistServiceEndpoint = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.addToPlaylistServiceEndpoint", item1)

                    options.add(VideoItemOption().also {
                        it.type = type
                        it.url = endPointUrl
                        it.trackingParams = trackingParams
                        it.endPoint = addToPlaylistServiceEndpoint
                    })
                }
                "WATCH_LATER", "DELETE" -> {
                    val playlistId = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.playlistEditEndpoint.playlistId", item1)
                    val playListEditEndpoint = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.playlistEditEndpoint", item1)
                    // The endpoint text has its braces removed. For a DELETE entry without a
                    // playlistEditEndpoint, this is empty.
                    var playlistEndpoint = playListEditEndpoint.removePrefix("{").removeSuffix("}")

                    if (playlistId == "WL") {
                        val playListEditEndpointObject = JSONObject(playListEditEndpoint)
                        // On the WL list, the body is rebuilt from only playlistId and actions
                        // when clientActions is present, the same as in parseVideoMenu.
                        if (playListEditEndpointObject.has("clientActions")) {
                            playlistEndpoint = "\"playlistId\":\"WL\"," + "\"actions\":" + JsonStrings.getByPath("actions", playListEditEndpointObject)
                        }
                    }
                    //DELETE没有playlistEditEndpoint时取likeEndpoint的target
                    if (type == "DELETE" && TextUtils.isEmpty(playlistEndpoint)) {
                        var target = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.likeEndpoint.target", item1)
                        target = if (TextUtils.isEmpty(target)) null else target
                        playlistEndpoint = if (target != null) "\"target\":$target" else ""
                    }

                    options.add(VideoItemOption().also {
                        it.type = type
                        it.url = endPointUrl
                        it.trackingParams = trackingParams
                        it.endPoint = playlistEndpoint
                    })
                }
                "NOT_INTERESTED" -> {
                    val notInterestedToken = JsonStrings.getByPath("feedbackEndpoint.feedbackToken", menuService)
                    options.add(VideoItemOption().also {
                        it.type = type
                        it.url = endPointUrl
                        it.trackingParams = trackingParams
                        it.endPoint = notInterestedToken
                    })
                    // The undo button sits in the replacement notification that the feedback
                    // action would show. Its service endpoint holds the undo token, URL and
                    // tracking params.
                    val undoEndPoint = JsonStrings.getByPath("feedbackEndpoint.actions.replaceEnclosingAction.item.notificationMultiActionRenderer.buttons.buttonRenderer.serviceEndpoint", menuService)
                    if (!TextUtils.isEmpty(undoEndPoint)) {
                        val undoEndPointObject = JSONObject(undoEndPoint)
                        val undoToken = JsonStrings.getByPath("undoFeedbackEndpoint.undoToken", undoEndPointObject)
                        val undoUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", undoEndPointObject)
                        val undoTrackingParams = JsonStrings.getByPath("clickTrackingParams", undoEndPointObject)
                        options.add(VideoItemOption().also {
                            // The type INTERESTED is assigned by this code and does not come from
                            // the renderer.
                            it.type = "INTERESTED"
                            it.url = undoUrl
                            it.trackingParams = undoTrackingParams
                            it.endPoint = undoToken
                        })
                    }
                }
            }
        }
        item.optionList = options
    }

    /**
     *  runs数组元素的text拼接起来
     */
    fun joinRunsText(runsString: String?): String {
        // Run entries without "text" add nothing. For example, [{"text":"1,234"},{"text":"
        // videos"}] gives "1,234 videos". Null, empty, malformed or empty-array input gives "",
        // and a parse error also prints its stack trace.
        if (TextUtils.isEmpty(runsString)) {
            return ""
        }
        try {
            val runs = JSONArray(runsString)
            if (runs.length() > 0) {
                val stringBuilder = StringBuilder()
                for (index in 0 until runs.length()) {
                    val item = runs.getJSONObject(index)
                    stringBuilder.append(item.optString("text"))
                }
                return stringBuilder.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Holds the tracking params and feedback token of a history entry's feedback action, and is
     * used as IHistoryOption. type starts as "" and is not set by this file.
     */
    class HistoryFeedbackOption(
            override var trackingParams: String,
            override var feedbackToken: String,
    ) : IHistoryOption {
        override var type: String = ""
    }
}
