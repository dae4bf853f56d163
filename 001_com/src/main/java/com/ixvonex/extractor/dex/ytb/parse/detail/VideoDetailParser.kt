/*
 * Turns a video watch response into a VideoDetail and wraps it in a success or error response. The
 * input is either a JSON array or an HTML page; for HTML, parseResponse pulls out the embedded
 * player object, the initial-data object and the XSRF token, and rebuilds a two-entry array with
 * "playerResponse" and "response" keys so every later path lookup sees the same shape.
 * parseVideoDetail fills the player-level fields first, createAnalyseInfo then optionally builds
 * stream analysis from them, and unless the tab tag is "singleAnalyse" the related list, primary
 * and secondary info, comments continuation and playlist follow. State that must outlive a call
 * goes into the ParseTagMap singleton: the XSRF token and comment continuation keyed by the
 * cleaned request URL, and the related-list continuation under a fixed key.
 */
package com.ixvonex.extractor.dex.ytb.parse.detail

import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.dex.ytb.parse.RequestResponseParser
import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IVideoDetail
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam
import com.ixvonex.extractor.dex.model.AnalyseInfoImpl
import com.ixvonex.extractor.dex.parse.VideoInfoFetcher
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.Logger
import com.ixvonex.extractor.dex.url.UrlIdParser
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.PlaylistInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoDetail
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields of its own, so one instance can parse many responses; everything meant to
 * outlast a call is written to ParseTagMap instead.
 */
class VideoDetailParser : BaseParser<IRequestDetailParam, IVideoDetail>(), RequestResponseParser<IRequestDetailParam, IVideoDetail> {

    /**
     * Request building is handed to a new DetailRequestParser on every call; this class only
     * parses.
     */
    override fun buildRequest(p: IRequestDetailParam): HotFixResponse = DetailRequestParser().buildRequest(p)

    /**
     * Error responses still carry an empty VideoDetail plus the raw response text, so callers get
     * a detail object even on failure.
     */
    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<IVideoDetail> = HttpResponse(code, msg, VideoDetail(), response)

    /**
     * Result codes: -110000 when an HTML page lacks either embedded object or the array is empty,
     * -110102 when analysis fails, -110103 when the failure status is an offline live stream,
     * otherwise ParseSuccess carrying the analysis message.
     */
    override fun parseResponse(requestParam: IRequestDetailParam, response: String): IBaseResponse<IVideoDetail> {
        val responseArray: JSONArray
        // Any body not starting with "[" is handled as an HTML watch page rather than the JSON
        // array form.
        if (!response.startsWith("[")) {
            //html
            responseArray = JSONArray()
            // Each call extracts the JSON object that follows the given JavaScript assignment text
            // in the page.
            val playerResponse = JsonStrings.extractJsonObject(response, "var ytInitialPlayerResponse = ")
            val dataResponse = JsonStrings.extractJsonObject(response, "var ytInitialData = ")
            // The token is the text between the quoted key and the next quote; unlike the two
            // objects it is not required, and it is only read back later under the "xsrf_token"
            // key.
            val xsrfToken = JsonStrings.substringBetween(response, "\"XSRF_TOKEN\":\"", "\"")
            // Both embedded objects are required; a page with only one of them is rejected instead
            // of being parsed in part.
            if (playerResponse == null || dataResponse == null) {
                return createErrorResponse(-110000, "response not starts with [, url: " + requestParam.url, response)
            }
            // The objects are stored as their JSON text, with the player entry placed before the
            // data entry in the rebuilt array.
            val pObj = JSONObject()
            pObj.put("playerResponse", playerResponse.toString())
            val resObj = JSONObject()
            resObj.put("response", dataResponse.toString())
            resObj.put("xsrf_token", xsrfToken)
            responseArray.put(pObj)
            responseArray.put(resObj)
        } else {
            // The JSONArray constructor throws JSONException on malformed text, and nothing in
            // this method catches it, so it reaches the caller.
            responseArray = JSONArray(response)
        }
        // A well-formed but empty array such as "[]" takes the -110000 error branch.
        return if (responseArray.length() > 0) {
            // The request's url is changed in place, so the cleaned form is what becomes
            // originalUrl, the ParseTagMap key suffix and the logged URL. For example
            // "...watch?v=abc&pbj=1&has_verified=1" becomes "...watch?v=abc"; only that exact
            // substring, in that order, is removed.
            requestParam.url = requestParam.url.replace("&pbj=1&has_verified=1", "")
            val videoDetail = VideoDetail()
            // This must run before createAnalyseInfo, which copies id, title, image, duration,
            // view count and live flags out of the detail.
            parseVideoDetail(requestParam.url, videoDetail, responseArray)
            videoDetail.run {
                // Analysis runs only when coverAnalyse is set, and it receives the whole array
                // re-serialised; for HTML input that is the rebuilt two-entry array, not the page
                // itself.
                val analyseInfo = if (requestParam.coverAnalyse) createAnalyseInfo(requestParam, responseArray.toString(), this) else null
                // In single-analyse mode the method returns right after the player fields and
                // analysis, skipping the related list, secondary info, comments and playlist.
                if ("singleAnalyse" == requestParam.tabTag) {
                    if (analyseInfo != null && !analyseInfo.isSuccessful) {
                        //分析失败
                        return ApiResponse(-110102, analyseInfo.msg, this)
                    } else {
                        return ParseSuccess(this, analyseInfo?.msg)
                    }
                }
                // parseVideoInfo runs after parseVideoDetail because it reads detail.isLive, which
                // parseVideoDetail sets.
                videoItemList = parseRecommendList(responseArray)
                parseVideoInfo(requestParam, this, responseArray)
                parsePlaylist(this, responseArray)
                // An offline live stream is turned into a successful analysis with empty video and
                // audio lists but still comes back as ApiResponse with its own code; any other
                // failed status gives -110102. Because createAnalyseInfo stored the same object in
                // detail.analyseInfo, these changes also show through the detail.
                if (analyseInfo != null && !analyseInfo.isSuccessful) {
                    val code = if ("LIVE_STREAM_OFFLINE" == analyseInfo.status) {
                        analyseInfo.isSuccessful = true
                        analyseInfo.videoList = emptyList()
                        analyseInfo.audioList = emptyList()
                        -110103
                    } else {
                        -110102
                    }
                    return ApiResponse(code, analyseInfo.msg, this)
                }
                // When coverAnalyse is false analyseInfo is null, so the success message is null
                // too.
                ParseSuccess(this, analyseInfo?.msg)
            }
        } else {
            createErrorResponse(-110000, "response is empty, url: " + requestParam.url, response)
        }
    }

    /**
     * Copies the already-parsed detail fields onto the analysis result and links the two objects
     * both ways through the returned value and detail.analyseInfo.
     */
    private fun createAnalyseInfo(requestParam: IRequestDetailParam, response: String, detail: VideoDetail): AnalyseInfoImpl {
        // If the player response gave no videoId, the id is taken from the request URL and written
        // back, so the detail, the fetcher call and the analysis all use the same id.
        if (TextUtils.isEmpty(detail.id)) {
            detail.id = UrlIdParser.getVideoId(requestParam.url)
        }
        val analyseInfo = VideoInfoFetcher.getVideoInfo(requestParam, response, detail.id)
        analyseInfo.id = detail.id
        analyseInfo.url = detail.url
        analyseInfo.image = detail.image
        analyseInfo.title = detail.title
        // At this point channelName still holds the player-level author, because the
        // secondary-info channel name is only parsed later in parseResponse.
        analyseInfo.author = detail.channelName
        // Duration and view count go across as strings; a value that failed to parse earlier
        // defaulted to 0 and so becomes "0".
        analyseInfo.duration = detail.duration.toString()
        analyseInfo.viewCount = detail.viewCount.toString()
        analyseInfo.publishAt = detail.publishAt
        analyseInfo.isLive = detail.isLive
        analyseInfo.dashManifestUrl = (detail.dashManifestUrl)
        analyseInfo.hlsManifestUrl = (detail.hlsManifestUrl)
        analyseInfo.checkType = "youtube"
        // The detail keeps a reference to this same object, which is why the offline-stream
        // changes made in parseResponse appear on detail.analyseInfo as well.
        detail.analyseInfo = analyseInfo
        return analyseInfo
    }

    /**
     * Walks the watch-next results list and handles each entry by the renderer key it holds;
     * entries with none of the three keys are ignored. Nothing happens when the path is missing or
     * the list is empty, and the comments_error log below fires only when the list has entries.
     */
    private fun parseVideoInfo(param: IRequestDetailParam, detail: VideoDetail, array: JSONArray) {
        val resultsStr = JsonStrings.getByPath("response.contents.twoColumnWatchNextResults.results.results.contents", array)
        if (!TextUtils.isEmpty(resultsStr)) {
            val results = JSONArray(resultsStr)
            if (results.length() > 0) {
                // Keeps the JSON text of the last item section seen, so the error log can include
                // the raw section when no comments message text was found.
                var wrongParseComments = ""
                for (i in 0 until results.length()) {
                    val obj = results.getJSONObject(i)
                    if (obj.has("videoPrimaryInfoRenderer")) {
                        // The short view count text is preferred; the joined runs of the full view
                        // count are the fallback.
                        var viewCount = JsonStrings.getByPath("videoPrimaryInfoRenderer.viewCount.videoViewCountRenderer.shortViewCount.simpleText", obj)
                        if (TextUtils.isEmpty(viewCount)) {
                            viewCount = YoutubeItemParser.joinRunsText(JsonStrings.getByPath("videoPrimaryInfoRenderer.viewCount.videoViewCountRenderer.viewCount.runs", obj))
                        }
                        // For a live video the player-level view count is replaced by the number
                        // taken from the live counter text, and a "no views" text is mapped to "0"
                        // first so the digit extraction has a number to read.
                        if (detail.isLive) {
                            var liveViewCount = YoutubeItemParser.joinRunsText(JsonStrings.getByPath("videoPrimaryInfoRenderer.viewCount.videoViewCountRenderer.viewCount.runs", obj))
                            if (liveViewCount.lowercase().contains("no views")) {
                                liveViewCount = "0"
                            }
                            detail.viewCount = ValueParser.extractDigits(liveViewCount).toLong()
                        }
                        val publishAt = JsonStrings.getByPath("videoPrimaryInfoRenderer.dateText.simpleText", obj)
                        // The tooltip is split on "/" into like and dislike parts; with a single
                        // part the dislike count falls back to "0". An empty tooltip splits to one
                        // empty string, so index 0 always exists and both counts end at the
                        // default 0.
                        val normalStar = JsonStrings.getByPath("videoPrimaryInfoRenderer.sentimentBar.sentimentBarRenderer.tooltip", obj).split("/")
                        val likeCount = normalStar[0]
                        val dislikeCount = if (normalStar.size == 2) normalStar[1] else "0"
                        parseVideoActions(detail, JsonStrings.getByPath("videoPrimaryInfoRenderer.videoActions.menuRenderer.topLevelButtons", obj))
                        detail.likeCount = ValueParser.parseLongOrDefault(ValueParser.extractDigits(likeCount), 0L)
                        detail.dislikeCount = ValueParser.parseLongOrDefault(ValueParser.extractDigits(dislikeCount), 0L)
                        detail.shortViewCount = viewCount
                        detail.publishAt = publishAt
                    } else if (obj.has("videoSecondaryInfoRenderer")) {
                        // Channel, subscription and description data all come from the secondary
                        // info entry.
                        val subscriberCountText = parseSubscriberCount(obj)
                        val subscribed = JsonStrings.getByPath("videoSecondaryInfoRenderer.subscribeButton.subscribeButtonRenderer.subscribed", obj)

                        val subscribeUrl = JsonStrings.getByPath("videoSecondaryInfoRenderer.subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.commandMetadata.webCommandMetadata.apiUrl", obj)
                        val subscribeEndpoint = JsonStrings.getByPath("videoSecondaryInfoRenderer.subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.subscribeEndpoint", obj)
                        val subscribeClickTrackingParams = JsonStrings.getByPath("videoSecondaryInfoRenderer.subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.clickTrackingParams", obj)

                        // The unsubscribe endpoint sits inside the confirm button of the
                        // unsubscribe confirmation popup; when it is absent the three unsubscribe
                        // fields stay empty strings.
                        val unsubscribeEndpointStr = JsonStrings.getByPath("videoSecondaryInfoRenderer.subscribeButton.subscribeButtonRenderer.onUnsubscribeEndpoints.signalServiceEndpoint.actions.openPopupAction.popup.confirmDialogRenderer.confirmButton.buttonRenderer.serviceEndpoint", obj)
                        var unsubscribeUrl = ""
                        var unsubscribeEndpoint = ""
                        var unsubscribeClickTrackingParams = ""
                        if (!TextUtils.isEmpty(unsubscribeEndpointStr)) {
                            val endPointObj = JSONObject(unsubscribeEndpointStr)
                            unsubscribeUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", endPointObj)
                            unsubscribeEndpoint = JsonStrings.getByPath("unsubscribeEndpoint", endPointObj)
                            unsubscribeClickTrackingParams = JsonStrings.getByPath("clickTrackingParams", endPointObj)
                        }

                        val channelImage = JsonStrings.getByPath("videoSecondaryInfoRenderer.owner.videoOwnerRenderer.thumbnail.thumbnails", obj)
                        val channelIcon = YoutubeItemParser.parseThumbnailUrl(channelImage)
                        val channelName = JsonStrings.getByPath("videoSecondaryInfoRenderer.owner.videoOwnerRenderer.title.runs.text", obj)
                        val channelUrl = JsonStrings.getByPath("videoSecondaryInfoRenderer.owner.videoOwnerRenderer.title.runs.navigationEndpoint.commandMetadata.webCommandMetadata.url", obj)
                        val channelId = JsonStrings.getByPath("videoSecondaryInfoRenderer.owner.videoOwnerRenderer.title.runs.navigationEndpoint.browseEndpoint.browseId", obj)
                        // Description runs are turned into HTML text, with links and line breaks,
                        // by formatDescription.
                        val des = formatDescription(JsonStrings.getByPath("videoSecondaryInfoRenderer.description.runs", obj))
                        detail.des = des
                        detail.subscriberCount = subscriberCountText
                        detail.isSubscribed = (ValueParser.parseBooleanOrDefault(subscribed, false))
                        detail.subscribeUrl = subscribeUrl
                        detail.subscribeParam = (YoutubeItemParser.trimBraces(subscribeEndpoint))
                        detail.subscribeClickParams = subscribeClickTrackingParams
                        detail.unsubscribeUrl = unsubscribeUrl
                        detail.unsubscribeParam = YoutubeItemParser.trimBraces(unsubscribeEndpoint)
                        detail.unsubscribeClickParams = unsubscribeClickTrackingParams
                        detail.channelIcon = if (channelIcon.startsWith("http")) channelIcon else "https:$channelIcon"
                        detail.channelName = channelName
                        detail.channelUrl = if (channelUrl.startsWith("http")) channelUrl else "https://www.youtube.com$channelUrl"
                        detail.channelId = channelId
                        // The watch-later flag is reset here as well as in parseVideoDetail, so
                        // this parse never leaves it true.
                        detail.isWatchLater = false
                    } else if (obj.has("itemSectionRenderer")) {
                        val continuation = JsonStrings.getByPath("itemSectionRenderer.continuations.nextContinuationData", obj)
                        wrongParseComments = obj.toString()
                        if (TextUtils.isEmpty(continuation)) {
                            detail.commentsText = JsonStrings.getByPath("itemSectionRenderer.contents.messageRenderer.text.runs.text", obj)
                        } else {
                            parseContinuation(param.url, continuation)
                        }
                    }
                }
                // No comment continuation was stored for this video
                if (TextUtils.isEmpty(ParseTagMap.getInstance().get(ParseTagMap.detailCommentContinuationTag + param.url) as String?)) {
                    // The log event carries the request context, and its message is either the
                    // comments text or, if that is empty, the raw JSON of the last item section.
                    HotFixManager.log.log(
                            "comments_error",
                            Pair("url", param.url),
                            Pair("restricted", if (param.isRestrictedMode) "1" else "0"),
                            Pair("live", if (detail.isLive) "1" else "0"),
                            Pair("lan", param.language),
                            Pair("cou", param.country),
                            Pair("msg", if (!TextUtils.isEmpty(detail.commentsText)) detail.commentsText!! else wrongParseComments),
                    )
                }
            }
        }
    }

    /**
     * parse like, dislike url
     */
    private fun parseVideoActions(detail: VideoDetail, videoActionsStr: String) {
        // Only toggle buttons whose icon type is LIKE or DISLIKE are read; other buttons are
        // skipped. Each URL and endpoint first tries the direct path and then the
        // commandExecutorCommand path. An exception inside the loop ends it, keeping fields
        // already assigned and skipping the remaining buttons.
        if (!TextUtils.isEmpty(videoActionsStr)) {
            val videoActions = JSONArray(videoActionsStr)
            if (videoActions.length() > 0) {
                try {
                    for (i in 0 until videoActions.length()) {
                        val action = videoActions.getJSONObject(i)
                        if (action.has("toggleButtonRenderer")) {
                            val type = JsonStrings.getByPath("toggleButtonRenderer.defaultIcon.iconType", action)
                            if ("LIKE" == type) {
                                val isToggled = JsonStrings.getByPath("toggleButtonRenderer.isToggled", action)
                                var url = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", action)
                                if (TextUtils.isEmpty(url)) {
                                    url = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.commandExecutorCommand.commands.commandMetadata.webCommandMetadata.apiUrl", action)
                                }
                                var params = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.likeEndpoint", action)
                                if (TextUtils.isEmpty(params)) {
                                    params = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.commandExecutorCommand.commands.likeEndpoint", action)
                                }
                                // The raw like endpoint JSON is reshaped by parseLikeEndpoint
                                // before it is stored as request params.
                                params = YoutubeItemParser.parseLikeEndpoint(params)
                                val clickParams = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.clickTrackingParams", action)
                                val removeLikeUrl = JsonStrings.getByPath("toggleButtonRenderer.toggledServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", action)
                                var removeLikeParams = JsonStrings.getByPath("toggleButtonRenderer.toggledServiceEndpoint.likeEndpoint", action)
                                removeLikeParams = YoutubeItemParser.parseLikeEndpoint(removeLikeParams)
                                detail.isLiked = (ValueParser.parseBooleanOrDefault(isToggled, false))
                                detail.likeUrl = (url)
                                detail.likeParams = (params)
                                detail.toggledLikeClickTrackingParams = clickParams
                                detail.removeLikeUrl = (removeLikeUrl)
                                detail.removeLikeParams = (removeLikeParams)
                            } else if ("DISLIKE" == type) {
                                val isToggled = JsonStrings.getByPath("toggleButtonRenderer.isToggled", action)
                                var url = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", action)
                                if (TextUtils.isEmpty(url)) {
                                    url = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.commandExecutorCommand.commands.commandMetadata.webCommandMetadata.apiUrl", action)
                                }
                                var params = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.likeEndpoint", action)
                                if (TextUtils.isEmpty(params)) {
                                    params = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.commandExecutorCommand.commands.likeEndpoint", action)
                                }
                                params = YoutubeItemParser.parseLikeEndpoint(params)
                                val clickParams = JsonStrings.getByPath("toggleButtonRenderer.defaultServiceEndpoint.clickTrackingParams", action)
                                val removeLikeUrl = JsonStrings.getByPath("toggleButtonRenderer.toggledServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", action)
                                var removeLikeParams = JsonStrings.getByPath("toggleButtonRenderer.toggledServiceEndpoint.likeEndpoint", action)
                                removeLikeParams = YoutubeItemParser.parseLikeEndpoint(removeLikeParams)
                                detail.isDisliked = (ValueParser.parseBooleanOrDefault(isToggled, false))
                                detail.dislikeUrl = (url)
                                detail.dislikeParams = (params)
                                detail.toggledDislikeClickTrackingParams = (clickParams)
                                detail.removeDislikeUrl = (removeLikeUrl)
                                detail.removeDislikeParams = (removeLikeParams)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.logWarning("PVideoDetailParser parseVideoActions", Logger.stackTraceToString(e))
                }
            }
        }
    }

    /**
     * Reads only "playerResponse" paths plus the top-level "xsrf_token". Every read happens before
     * any assignment, so a JSONException during the reads leaves the detail untouched, including
     * its id, and createAnalyseInfo then falls back to the id taken from the URL; the XSRF token
     * is also not stored in that case.
     */
    private fun parseVideoDetail(url: String, detail: VideoDetail, array: JSONArray) {
        try {
            val qoeUrl = JsonStrings.getByPath("playerResponse.playbackTracking.qoeUrl.baseUrl", array)
            val statsPlaybackUrl = JsonStrings.getByPath("playerResponse.playbackTracking.videostatsPlaybackUrl.baseUrl", array)
            val statsWatchTimeUrl = JsonStrings.getByPath("playerResponse.playbackTracking.videostatsWatchtimeUrl.baseUrl", array)
            val atrUrl = JsonStrings.getByPath("playerResponse.playbackTracking.atrUrl.baseUrl", array)
            val setAwesomeUrl = JsonStrings.getByPath("playerResponse.playbackTracking.setAwesomeUrl.baseUrl", array)
            val ptrackingUrl = JsonStrings.getByPath("playerResponse.playbackTracking.ptrackingUrl.baseUrl", array)

            val id = JsonStrings.getByPath("playerResponse.videoDetails.videoId", array)
            val thumbnail = JsonStrings.getByPath("playerResponse.videoDetails.thumbnail.thumbnails", array)
            val videoImage = YoutubeItemParser.parseThumbnailUrl(thumbnail)
            val lengthSeconds = JsonStrings.getByPath("playerResponse.videoDetails.lengthSeconds", array)
            val author = JsonStrings.getByPath("playerResponse.videoDetails.author", array)
            val viewCount = JsonStrings.getByPath("playerResponse.videoDetails.viewCount", array)
            val uploadDate = JsonStrings.getByPath("playerResponse.microformat.playerMicroformatRenderer.uploadDate", array)
            var videoDetailTitle = JsonStrings.getByPath("playerResponse.microformat.playerMicroformatRenderer.title.simpleText", array)
            // The microformat title is preferred; the videoDetails title is the fallback.
            if (TextUtils.isEmpty(videoDetailTitle)) {
                videoDetailTitle = JsonStrings.getByPath("playerResponse.videoDetails.title", array)
            }
            val isLive = JsonStrings.getByPath("playerResponse.videoDetails.isLive", array)
            JsonStrings.getByPath("playerResponse.videoDetails.isLiveContent", array)
            val isUpcoming = JsonStrings.getByPath("playerResponse.videoDetails.isUpcoming", array)
            val dashUrl = JsonStrings.getByPath("playerResponse.streamingData.dashManifestUrl", array)
            val hlsUrl = JsonStrings.getByPath("playerResponse.streamingData.hlsManifestUrl", array)

            val playabilityStatus = JsonStrings.getByPath("playerResponse.playabilityStatus.status", array)
            val reason = JsonStrings.getByPath("playerResponse.playabilityStatus.reason", array)
            val liveStreamOfflineSlate = JsonStrings.getByPath("playerResponse.playabilityStatus.liveStreamability.liveStreamabilityRenderer.offlineSlate.liveStreamOfflineSlateRenderer.subtitleText.simpleText", array)
            // A missing start offset defaults to "0", so startSeconds is always a numeric string
            // when set here.
            var startSeconds = JsonStrings.getByPath("playerResponse.playerConfig.playbackStartConfig.startSeconds", array)
            if (TextUtils.isEmpty(startSeconds)) {
                startSeconds = "0"
            }
            val watchLaterUrlDetail = JsonStrings.getByPath("playerResponse.playerConfig.webPlayerConfig.webPlayerActionsPorting.addToWatchLaterCommand.commandMetadata.webCommandMetadata.apiUrl", array)
            val watchLaterClickTrackingParams = JsonStrings.getByPath("playerResponse.playerConfig.webPlayerConfig.webPlayerActionsPorting.addToWatchLaterCommand.clickTrackingParams", array)
            val addToWatchLaterEndPoint = JsonStrings.getByPath("playerResponse.playerConfig.webPlayerConfig.webPlayerActionsPorting.addToWatchLaterCommand.playlistEditEndpoint", array)
            val removeFromWatchLaterEndPoint = JsonStrings.getByPath("playerResponse.playerConfig.webPlayerConfig.webPlayerActionsPorting.removeFromWatchLaterCommand.playlistEditEndpoint", array)

            detail.qoeUrl = qoeUrl
            detail.videoStatsPlaybackUrl = statsPlaybackUrl
            detail.videoStatsWatchtimeUrl = statsWatchTimeUrl.replace("s.youtube", "www.youtube")
            detail.atrUrl = atrUrl
            detail.setAwesomeUrl = setAwesomeUrl
            detail.ptrackingUrl = ptrackingUrl

            detail.id = id
            detail.title = videoDetailTitle
            detail.image = videoImage
            // The canonical URL is rebuilt from the id alone, while originalUrl keeps the cleaned
            // request URL with its other query parameters.
            detail.url = "https://www.youtube.com/watch?v=$id"
            detail.originalUrl = url
            detail.channelName = author
            detail.viewCount = ValueParser.parseLongOrDefault(viewCount, 0L)
            detail.uploadDate = uploadDate
            detail.duration = ValueParser.parseLongOrDefault(lengthSeconds, 0L)
            detail.playabilityStatus = playabilityStatus
            // Reason and offline-slate subtitle are joined with a dash, so reason "A" and subtitle
            // "B" give "A-B".
            detail.reason = "$reason-$liveStreamOfflineSlate"
            detail.startSeconds = startSeconds
            detail.isWatchLater = false
            detail.watchLaterUrl = watchLaterUrlDetail
            detail.watchLaterTrackingParams = watchLaterClickTrackingParams
            detail.addToWatchLaterEndPoint = addToWatchLaterEndPoint
            detail.removeFromWatchLaterEndPoint = removeFromWatchLaterEndPoint

            detail.isUpcoming = ValueParser.parseBooleanOrDefault(isUpcoming, false)
            detail.isLive = ValueParser.parseBooleanOrDefault(isLive, false)
            detail.dashManifestUrl = dashUrl
            detail.hlsManifestUrl = hlsUrl

            // The token is stored under the prefix plus the cleaned request URL, so later calls
            // for the same video can find it by that URL.
            val xsrfToken = JsonStrings.getByPath("xsrf_token", array)
            ParseTagMap.getInstance()[ParseTagMap.tagXsrfTokenPrefix + url] = xsrfToken
        } catch (e: JSONException) {
            Logger.logWarning("PVideoDetailParser parseVideoDetail", Logger.stackTraceToString(e))
        }
    }

    /**
     * Parses the related videos list.
     */
    private fun parseRecommendList(array: JSONArray): List<IVideoItem> {
        // Parses the secondary results into video items. Any exception returns an empty list and
        // drops the items collected so far; if the section JSON itself fails to parse, the saved
        // continuation is left as it was.
        return try {
            val videoList = mutableListOf<IVideoItem>()
            val detailStr = JsonStrings.getByPath("response.contents.twoColumnWatchNextResults.secondaryResults", array)
            val details = JSONObject(detailStr)
            // The continuation is saved before the items are parsed and is written even when
            // absent, which clears the previous value.
            saveContinuation(JsonStrings.getByPath("secondaryResults.continuations.nextContinuationData", details))
            val resultsStr = JsonStrings.getByPath("secondaryResults.results", details)
            if (!TextUtils.isEmpty(resultsStr)) {
                val results = JSONArray(resultsStr)
                if (results.length() > 0) {
                    for (i in 0 until results.length()) {
                        val obj = results.getJSONObject(i)
                        // Autoplay contents and item-section contents are handled the same way,
                        // each element going through parseVideo; a bare compact video entry is
                        // added directly.
                        if (obj.has("compactAutoplayRenderer")) {
                            val resultsStr2 = JsonStrings.getByPath("compactAutoplayRenderer.contents", obj)
                            if (!TextUtils.isEmpty(resultsStr2)) {
                                val results2 = JSONArray(resultsStr2)
                                if (results2.length() > 0) {
                                    parseAutoPlayList(results2, videoList)
                                }
                            }
                        } else if (obj.has("itemSectionRenderer")) {
                            val contentStr = JsonStrings.getByPath("itemSectionRenderer.contents", obj)
                            if (!TextUtils.isEmpty(contentStr)) {
                                val results3 = JSONArray(contentStr)
                                if (results3.length() > 0) {
                                    parseAutoPlayList(results3, videoList)
                                }
                            }
                        } else if (obj.has("compactVideoRenderer")) {
                            addVideoItem(obj, videoList)
                        }
                    }
                }
            }
            videoList
        } catch (e: Exception) {
            Logger.logWarning("PVideoDetailParser parseRecommendList", Logger.stackTraceToString(e))
            mutableListOf()
        }
    }

    /**
     * Prefers the simpleText form and falls back to the text of the first run; an empty runs array
     * gives "" and a null result is returned as "".
     */
    private fun parseSubscriberCount(obj: JSONObject): String {
        var subscriberCountText: String? = JsonStrings.getByPath("videoSecondaryInfoRenderer.owner.videoOwnerRenderer.subscriberCountText.simpleText", obj)
        if (TextUtils.isEmpty(subscriberCountText)) {
            subscriberCountText = JsonStrings.getByPath("videoSecondaryInfoRenderer.owner.videoOwnerRenderer.subscriberCountText.runs", obj)
            if (!TextUtils.isEmpty(subscriberCountText)) {
                val scl = JSONArray(subscriberCountText)
                subscriberCountText = if (scl.length() > 0) {
                    scl.getJSONObject(0).optString("text")
                } else {
                    ""
                }
            }
        }
        return subscriberCountText ?: ""
    }

    /**
     * The keys use the fixed suffix "videoDetail" rather than the URL, so each detail parse
     * overwrites the related-list continuation left by the previous one, and empty strings are
     * stored when no continuation exists.
     */
    private fun saveContinuation(continuationStr: String?) {
        var continuation = ""
        var clickParams = ""
        if (!TextUtils.isEmpty(continuationStr)) {
            val nextContinuationData = JSONObject(continuationStr!!)
            continuation = JsonStrings.getByPath("continuation", nextContinuationData)
            clickParams = JsonStrings.getByPath("clickTrackingParams", nextContinuationData)
        }
        ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + "videoDetail"] = continuation
        ParseTagMap.getInstance()[ParseTagMap.tagClickTrackingParamsPrefix + "videoDetail"] = clickParams
    }

    private fun parseAutoPlayList(array: JSONArray, videoList: MutableList<IVideoItem>) {
        for (j in 0 until array.length()) {
            val obj = array.getJSONObject(j)
            addVideoItem(obj, videoList)
        }
    }

    /**
     * Entries that parseVideo cannot turn into an item (a null result) are skipped silently.
     */
    private fun addVideoItem(obj: JSONObject, videoList: MutableList<IVideoItem>) {
        val item = YoutubeItemParser.parseVideo(obj)
        if (item != null) {
            videoList.add(item)
        }
    }

    /**
     * Detail responses have no further pages here, so this always returns the -110100 "no more"
     * error with an empty response body.
     */
    override fun parseMoreResponse(requestParam: IRequestDetailParam, response: String): IBaseResponse<IVideoDetail> {
        return createErrorResponse(-110100, "no more", "")
    }

    /**
     * Stores the comment continuation and its click-tracking params keyed by the video URL,
     * replacing any value stored earlier for that URL.
     */
    private fun parseContinuation(url: String, continuationStr: String) {
        val nextContinuationData = JSONObject(continuationStr)
        val continuation = nextContinuationData.optString("continuation") ?: ""
        val clickParams = nextContinuationData.optString("clickTrackingParams") ?: ""
        ParseTagMap.getInstance()[ParseTagMap.detailCommentContinuationTag + url] = continuation
        ParseTagMap.getInstance()[ParseTagMap.detailCommentClickTrackingParamsTag + url] = clickParams
    }

    /**
     * Joins the description runs into one string; a run whose navigation endpoint resolves to a
     * non-empty URL is wrapped in an anchor tag, and any other run is added as plain text.
     */
    private fun formatDescription(desStr: String): String {
        if (TextUtils.isEmpty(desStr)) {
            return ""
        }
        val builder = StringBuilder()
        val array = JSONArray(desStr)
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            val text = JsonStrings.getByPath("text", obj)
            var formatText = text
            if (obj.has("navigationEndpoint")) {
                val navigationEndpoint = obj.getJSONObject("navigationEndpoint")
                val url = YoutubeItemParser.parseNavigationUrl(navigationEndpoint)
                if (!TextUtils.isEmpty(url)) {
                    formatText = "<a href=\"$url\">$text</a>"
                }
            }
            builder.append(formatText)
        }
        val result = builder.toString()
        // Each pair of spaces becomes " &nbsp;" so HTML keeps the run of spaces. For example four
        // spaces become " &nbsp; &nbsp;". The regex "\\n" matches a real newline character.
        return result.replace("\\n".toRegex(), "<br>").replace(" {2}".toRegex(), " &nbsp;")
    }

    /**
     * Runs only when the watch page is shown inside a playlist; it builds a PlaylistInfo with the
     * panel videos and the save-button endpoints and attaches it to the detail.
     */
    private fun parsePlaylist(detail: VideoDetail, array: JSONArray) {
        val playlistStr = JsonStrings.getByPath("response.contents.twoColumnWatchNextResults.playlist.playlist", array)
        if (!TextUtils.isEmpty(playlistStr)) {
            val playlist = JSONObject(playlistStr)
            val title = playlist.optString("title")
            val playlistId = playlist.optString("playlistId")
            val url = JsonStrings.getByPath("endpoint.commandMetadata.webCommandMetadata.url", playlist)
            val channelName = JsonStrings.getByPath("ownerName.simpleText", playlist)
            val contents = playlist.optString("contents")
            val videoCount = YoutubeItemParser.joinRunsText(JsonStrings.getByPath("videoCountText.runs", playlist))

            val videoList = mutableListOf<IVideoItem>()
            if (!TextUtils.isEmpty(contents)) {
                val panelVideoPanels = JSONArray(contents)
                if (panelVideoPanels.length() > 0) {
                    for (i in 0 until panelVideoPanels.length()) {
                        val obj = panelVideoPanels.getJSONObject(i)
                        val video = YoutubeItemParser.parseVideo(obj)
                        if (video != null) {
                            val videoObj = obj.optJSONObject("playlistPanelVideoRenderer")
                            if (videoObj != null) {
                                // A relative watch path from the panel entry is made absolute;
                                // when it is missing, the URL parseVideo produced is used instead.
                                var originalUrl = JsonStrings.getByPath("navigationEndpoint.commandMetadata.webCommandMetadata.url", videoObj)
                                originalUrl = if (!TextUtils.isEmpty(originalUrl)) {
                                    "https://www.youtube.com$originalUrl"
                                } else {
                                    video.url
                                }
                                video.originalUrl = originalUrl
                                // The selected flag marks the playlist entry for the video
                                // currently open.
                                video.isSelected = videoObj.optBoolean("selected", false)
                                val menuItems = JsonStrings.getByPath("menu.menuRenderer.items", videoObj)
                                YoutubeItemParser.parseVideoMenu(video, menuItems)
                            }
                            videoList.add(video)
                        }
                    }
                }
            }
            var isLiked = false
            var likeUrl = ""
            var likeParams = ""
            var likeClickParams = ""
            var removeLikeParams = ""
            var removeLikeClickParams = ""
            var removeLikeUrl = ""
            // isLiked is read from any save button, but the endpoints are filled only when its
            // icon type is PLAYLIST_ADD; otherwise the like and remove fields stay empty strings.
            val iconJson = JsonStrings.getByPath("saveButton.toggleButtonRenderer", playlist)
            if (!TextUtils.isEmpty(iconJson)) {
                val toggleButton = JSONObject(iconJson)
                val defaultIcon = toggleButton.optJSONObject("defaultIcon")
                val iconType = defaultIcon?.optString("iconType") ?: ""
                isLiked = toggleButton.optBoolean("isToggled")
                if ("PLAYLIST_ADD" == iconType) {
                    val defaultLikeStatus = JsonStrings.getByPath("defaultServiceEndpoint.likeEndpoint.status", toggleButton)
                    val defaultLikeUrl = JsonStrings.getByPath("defaultServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", toggleButton)
                    val defaultLikeClickParams = JsonStrings.getByPath("defaultServiceEndpoint.clickTrackingParams", toggleButton)
                    var likeEndpointParams = JsonStrings.getByPath("defaultServiceEndpoint.likeEndpoint", toggleButton)
                    if (!TextUtils.isEmpty(likeEndpointParams)) {
                        // The status key is removed from the endpoint and the JSON braces are
                        // trimmed before the endpoint is stored as request params.
                        val likeEndpoint = JSONObject(likeEndpointParams)
                        likeEndpoint.remove("status")
                        likeEndpointParams = YoutubeItemParser.trimBraces(likeEndpoint.toString())
                    }

                    removeLikeUrl = JsonStrings.getByPath("toggledServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", toggleButton)
                    removeLikeClickParams = JsonStrings.getByPath("toggledServiceEndpoint.clickTrackingParams", toggleButton)
                    var removeLikeEndpointParams = JsonStrings.getByPath("toggledServiceEndpoint.likeEndpoint", toggleButton)
                    if (!TextUtils.isEmpty(removeLikeEndpointParams)) {
                        val removeLikeEndpoint = JSONObject(removeLikeEndpointParams)
                        removeLikeEndpoint.remove("status")
                        removeLikeEndpointParams = YoutubeItemParser.trimBraces(removeLikeEndpoint.toString())
                    }
                    // The default endpoint is the like action only while its status is LIKE; otherwise the two are swapped
                    if ("LIKE" == defaultLikeStatus) {
                        // Renaming the key turns "\"likeParams\":\"x\"" into "\"params\":\"x\"",
                        // and does the same for "removeLikeParams" on the remove side.
                        likeParams = likeEndpointParams.replace("\"likeParams\"", "\"params\"")
                        removeLikeParams = removeLikeEndpointParams.replace("\"removeLikeParams\"", "\"params\"")
                        likeClickParams = defaultLikeClickParams
                        likeUrl = defaultLikeUrl
                    } else {
                        // In the swapped case the toggled endpoint supplies the like URL, params
                        // and click params, and the default endpoint supplies the remove ones.
                        likeParams = removeLikeEndpointParams.replace("\"likeParams\"", "\"params\"")
                        removeLikeParams = likeEndpointParams.replace("\"removeLikeParams\"", "\"params\"")
                        likeClickParams = removeLikeClickParams
                        likeUrl = removeLikeUrl
                        removeLikeClickParams = defaultLikeClickParams
                        removeLikeUrl = defaultLikeUrl
                    }
                }
            }
            // The playlist id fills both id and browserId, and an empty URL path leaves just the
            // site origin as the playlist URL.
            val playlistInfo = PlaylistInfo().apply {
                id = playlistId
                browserId = playlistId
                this.url = "https://www.youtube.com$url"
                this.title = title
                this.channelName = channelName
                this.videoCount = videoCount
                this.isLike = isLiked
                this.likeUrl = likeUrl
                this.likeEndpoint = likeParams
                this.likeTrackingParams = likeClickParams
                this.removeLikeUrl = removeLikeUrl
                this.removeLikeEndpoint = removeLikeParams
                this.likeTrackingParams = removeLikeClickParams
                this.videoList = videoList
            }
            detail.playlistInfo = playlistInfo
        }
    }
}
