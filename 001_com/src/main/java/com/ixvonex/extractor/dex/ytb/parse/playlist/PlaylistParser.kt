/*
 * Turns a playlist page's JSON into a PlaylistInfo. parseResponse reads a first page (title,
 * canonical URL, thumbnail, owner channel, alert text and video rows), and parseMoreResponse reads
 * the rows appended by a continuation page. Both clear and then refill the continuation token in
 * ParseTagMap, and hasMoreVideo reports whether a token was left. The like, privacy and stats
 * helpers write into instance fields instead of returning values, and each result, including
 * createErrorResponse's, copies those fields out, so later pages and errors on the same instance
 * repeat what the last first-page parse found.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.UrlIdParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.PlaylistInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PlaylistParser : BaseParser<IRequestPlaylistParam, IPlaylistInfo?>() {
    /**
     * These fields start at defaults. The helpers overwrite one only when its JSON part is
     * present, so otherwise a value from an earlier call on this instance stays.
     */
    private var liked: Boolean=false
    private var privacySelected:String=""
    private var likeUrl: String=""
    private var likeEndpoint: String=""
    private var likeTrackingParams: String=""
    private var removeLikeUrl: String=""
    private var removeLikeEndpoint: String=""
    private var viewCount: String=""
    /**
     * videoCount starts as "0", not "", so a page without stats reports "0".
     */
    private var videoCount="0"
    private var lastUpdateTime: String=""
    /**
     * Only parseResponse sets this. createErrorResponse derives the id from it, so an error in
     * parseMoreResponse uses the last first-page URL, or "" if there was none.
     */
    private var playlistUrl=""

    /**
     * liked follows isToggled whenever the toggle exists. The URLs, endpoints and tracking params
     * are set only when the default icon is PLAYLIST_ADD; otherwise they keep their earlier
     * values.
     */
    private fun parseLikeState(infoJson: JSONObject) {
        val toggleRendererRaw = JsonStrings.getByPath("sidebar.playlistSidebarRenderer.items.playlistSidebarPrimaryInfoRenderer.menu.menuRenderer.topLevelButtons.toggleButtonRenderer", infoJson)
        if(!TextUtils.isEmpty(toggleRendererRaw)) {
            val toggleRenderer = JSONObject(toggleRendererRaw)
            val defaultIcon = toggleRenderer.optJSONObject("defaultIcon")?.optString("iconType") ?: ""
            this.liked = toggleRenderer.optBoolean("isToggled")
            if("PLAYLIST_ADD"==defaultIcon){
                val status = JsonStrings.getByPath("defaultServiceEndpoint.likeEndpoint.status", toggleRenderer)
                val defLikeApi = JsonStrings.getByPath("defaultServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", toggleRenderer)
                val defaultClick = JsonStrings.getByPath("defaultServiceEndpoint.clickTrackingParams", toggleRenderer)
                var defLikeEndpoint = JsonStrings.getByPath("defaultServiceEndpoint.likeEndpoint", toggleRenderer)
                // The endpoint is re-serialised without its status key and passed through
                // trimBraces. JSONObject throws JSONException if the text at that path is not an
                // object, and nothing in this method catches it.
                if(!TextUtils.isEmpty(defLikeEndpoint)) {
                    val defLikeEndpointObj = JSONObject(defLikeEndpoint)
                    defLikeEndpointObj.remove("status")
                    defLikeEndpoint = YoutubeItemParser.trimBraces(defLikeEndpointObj.toString())
                }

                val toLikeApi = JsonStrings.getByPath("toggledServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", toggleRenderer)
                val toggledWithParams = JsonStrings.getByPath("toggledServiceEndpoint.clickTrackingParams", toggleRenderer)
                var toLikeEndpoint = JsonStrings.getByPath("toggledServiceEndpoint.likeEndpoint", toggleRenderer)
                if(!TextUtils.isEmpty(toLikeEndpoint)) {
                    val likeEndpointObj = JSONObject(toLikeEndpoint)
                    likeEndpointObj.remove("status")
                    toLikeEndpoint = YoutubeItemParser.trimBraces(likeEndpointObj.toString())
                }
                // status tells which endpoint is the like action. "LIKE" on the default endpoint
                // means default likes and toggled removes; any other value, "" included, swaps the
                // two.
                if("LIKE" == status){
                    likeUrl=defLikeApi
                    likeTrackingParams=defaultClick
                    // The string replace renames the quoted key so callers get a plain "params"
                    // field; e.g. "likeParams":"abc" becomes "params":"abc". Each endpoint is
                    // searched only for the key name that matches its role.
                    likeEndpoint=defLikeEndpoint.replace("\"likeParams\"", "\"params\"")
                    removeLikeUrl=toLikeApi
                    removeLikeEndpoint=toLikeEndpoint.replace("\"removeLikeParams\"", "\"params\"")
                }else{
                    likeUrl=toLikeApi
                    likeTrackingParams=toggledWithParams
                    likeEndpoint=toLikeEndpoint.replace("\"likeParams\"", "\"params\"")
                    removeLikeUrl=defLikeApi
                    removeLikeEndpoint=defLikeEndpoint.replace("\"removeLikeParams\"", "\"params\"")
                }
            }
        }

    }

    @Throws(JSONException::class)
    private fun parsePrivacy(infoJson: JSONObject) {
        //私有状态
        val privacy = JsonStrings.getByPath("sidebar.playlistSidebarRenderer.items.playlistSidebarPrimaryInfoRenderer.privacyForm", infoJson)
        if(!TextUtils.isEmpty(privacy)) {
            val privacyObj = JSONObject(privacy)
            val formObj =JsonStrings.getByPath("dropdownFormFieldRenderer.dropdown.dropdownRenderer.entries", privacyObj)
            if(!TextUtils.isEmpty(formObj)) {
                val entries = JSONArray(formObj)
                val entryLength = entries.length()
                for (j in 0 until entryLength) {
                    val item = entries.getJSONObject(j)
                    val privacyDropdownItem = item.optJSONObject("privacyDropdownItemRenderer")
                    // A missing privacyDropdownItemRenderer counts as not selected.
                    val select = privacyDropdownItem?.optBoolean("isSelected") ?: false
                    if(select){
                        val iconType = privacyDropdownItem?.optJSONObject("icon")?.optString("iconType") ?: ""
                        this.privacySelected =iconType
                    }
                }
            }
        }


    }

    /**
     * Stats are read by position, not by key: element 0 is the video count (runs joined), 1 is the
     * view count (simpleText) and 2 is the last-update text. Later elements are ignored, and a
     * shorter array leaves the remaining fields at their earlier values.
     */
    private fun parseStats(infoJson: JSONObject) {
        val stats = JsonStrings.getByPath("sidebar.playlistSidebarRenderer.items.playlistSidebarPrimaryInfoRenderer.stats", infoJson)
        if(!TextUtils.isEmpty(stats)) {
            val statsChildren = JSONArray(stats)
            val childrenLength = statsChildren.length()
            for (i in 0 until childrenLength) {
                val item = statsChildren.getJSONObject(i)
                when(i){
                    0 -> {
                        val run=JsonStrings.getByPath("runs", item)
                        this.videoCount = YoutubeItemParser.joinRunsText(run)
                    }
                    1 -> {
                        this.viewCount = JsonStrings.getByPath("simpleText", item)
                    }
                    2 -> {
                        // Takes the second run only; e.g. runs [a, b] give b's text, and a
                        // single-run array gives "".
                        this.lastUpdateTime = item.optJSONArray("runs")?.optJSONObject(1)?.optString("text") ?: ""
                    }

                }
            }

        }


    }

    /**
     * Builds an error result that still carries this instance's like and stats fields, but has no
     * videos, no channel data and hasMoreVideo false, wrapped in an HttpResponse with the raw
     * body. If this passes through HotFixManager.handleResponse, the non-empty body is what sends
     * it to LogSender.
     */
    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<IPlaylistInfo?> {
        val info = PlaylistInfo()
        info.isLike=liked
        info.likeUrl= likeUrl
        info.likeEndpoint= likeEndpoint
        info.likeTrackingParams= likeTrackingParams
        info.removeLikeUrl = removeLikeUrl
        info.removeLikeEndpoint = removeLikeEndpoint
        info.removeLikeTrackingParams = likeTrackingParams
        info.viewCount = viewCount
        info.lastUpdateTime = lastUpdateTime
        info.hasMoreVideo = false
        info.videoList = ArrayList()
        info.channelId = ""
        info.channelUrl = ""
        info.channelImage = ""
        info.channelName = ""
        info.browserId = ""
        info.videoCount = videoCount
        info.id = UrlIdParser.getPlaylistId(playlistUrl)
        info.url = ""
        info.image = ""
        info.title = ""
        info.desc = ""
        info.contentType = ""
        return HttpResponse(code, msg, info, response)
    }

    /**
     * There is no try here, so a JSONException from the root parse or from the helpers reaches the
     * caller. The helpers run after the video loop but before PlaylistInfo is built, because the
     * info reads the fields they write.
     */
    override fun parseResponse(requestParam: IRequestPlaylistParam, response: String): IBaseResponse<IPlaylistInfo?> {
        // Stored first so that createErrorResponse, on the failure path just below, can derive the
        // playlist id.
        playlistUrl=requestParam.playlistUrl
        val rootJson = JSONObject(response)
        val infoRaw = JsonStrings.getByPath("microformat.microformatDataRenderer", rootJson)
        // microformatDataRenderer is required; without it the result is error -240000, carrying
        // the body as JSONObject re-serialises it.
        if( TextUtils.isEmpty(infoRaw))
            return createErrorResponse(-240000, "contents is empty", rootJson.toString())
        val onfoJson = JSONObject(infoRaw)
        val title=onfoJson.optString("title")
        val desc=JsonStrings.getByPath("metadata.playlistMetadataRenderer.description", rootJson)
        var url = onfoJson.optString("urlCanonical")
        if(url.startsWith("http:"))
            url=url.replace("http:", "https:")
        val thumbnailsRaw = JsonStrings.getByPath("thumbnail.thumbnails", onfoJson)
        val thumbnails = YoutubeItemParser.parseThumbnailUrl(thumbnailsRaw)
        val alertsRaw = JsonStrings.getByPath("alerts.alertWithButtonRenderer.text.runs", rootJson)
        val reason = YoutubeItemParser.joinRunsText(alertsRaw)


        val videoOwnerRendererRaw = JsonStrings.getByPath("sidebar.playlistSidebarRenderer.items.playlistSidebarSecondaryInfoRenderer.videoOwner.videoOwnerRenderer", rootJson)
        // The channel fields stay "" when the page has no video owner block.
        var channelImage = ""
        var channelName = ""
        var channelId = ""
        var channelUrl = ""
        if(!TextUtils.isEmpty(videoOwnerRendererRaw)){
            val videoOwnerRendererObj = JSONObject(videoOwnerRendererRaw)
            channelImage = YoutubeItemParser.parseThumbnailUrl(JsonStrings.getByPath("thumbnail.thumbnails", videoOwnerRendererObj))
            channelName = JsonStrings.getByPath("title.runs.text", videoOwnerRendererObj)
            channelId = JsonStrings.getByPath("title.runs.navigationEndpoint.browseEndpoint.browseId", videoOwnerRendererObj)
            channelUrl = JsonStrings.getByPath("title.runs.navigationEndpoint.commandMetadata.webCommandMetadata.url", videoOwnerRendererObj)
        }
        val contentsRaw =JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents.itemSectionRenderer.contents.playlistVideoListRenderer.contents", rootJson)
        val videoList= mutableListOf<VideoItem>()
        // A page without a continuation item is the last one: no token of an earlier page stays.
        val contKey = ParseTagMap.tagContinuationPrefix + requestParam.tabTag + UrlIdParser.getPlaylistId(requestParam.playlistUrl)
        ParseTagMap.getInstance().put(contKey, "")
        if(!TextUtils.isEmpty(contentsRaw)) {
            val contents = JSONArray(contentsRaw)
            if(contents.length()>0) {
                val contentsLength = contents.length()
                for (i in 0 until contentsLength) {
                    val contentObj = contents.getJSONObject(i)
                    //继续请求
                    if(contentObj.has("continuationItemRenderer")){
                         // A continuation row holds no video: its token is stored and the row is
                         // skipped. The suffix passed here must equal the one used in contKey, or
                         // the lookup after the loop misses the token.
                         YoutubeItemParser.saveContinuationToken(contentObj,requestParam.tabTag+UrlIdParser.getPlaylistId(requestParam.playlistUrl))
                          continue
                    }
                    // parseVideo returns null for rows it cannot read, and those rows are dropped.
                    val videoItem = YoutubeItemParser.parseVideo(contentObj)
                    if (videoItem != null) {
                        val urlRaw = JsonStrings.getByPath("playlistVideoRenderer.navigationEndpoint.commandMetadata.webCommandMetadata.url", contentObj)
                       // A relative navigation URL gets the site host prefixed; without one, the
                       // item's own url is used.
                       videoItem.originalUrl = if(!TextUtils.isEmpty(urlRaw)) "https://www.youtube.com$urlRaw" else videoItem.url
                       //获取操作
                       val menuRendererItemsRaw = JsonStrings.getByPath("playlistVideoRenderer.menu.menuRenderer.items", contentObj)
                       // Attaches the row's menu actions to the video item.
                       YoutubeItemParser.parseVideoMenu(videoItem,menuRendererItemsRaw)
                           videoList.add(videoItem)

                    }


                }

            }
        }
        parseStats(rootJson)
        parseLikeState(rootJson)
        parsePrivacy(rootJson)
        // hasMoreVideo is true only when this page left a continuation token (under
        // tagContinuationPrefix plus tabTag and the playlist id).
        val hasMorContKey = ParseTagMap.getInstance()[contKey]
        val info = PlaylistInfo()
        info.isLike=liked
        info.privacySelected=privacySelected
        info.likeUrl= likeUrl
        info.likeEndpoint= likeEndpoint
        info.likeTrackingParams= likeTrackingParams
        info.removeLikeUrl = removeLikeUrl
        info.removeLikeEndpoint = removeLikeEndpoint
        info.removeLikeTrackingParams = likeTrackingParams
        info.viewCount = viewCount
        info.lastUpdateTime = lastUpdateTime
        // A missing entry gives null, which isEmpty treats as empty, so hasMoreVideo is false.
        info.hasMoreVideo = !TextUtils.isEmpty(hasMorContKey?.toString())
        info.videoList = videoList
        info.channelId = channelId
        // The host is always prefixed, so a page with no owner block yields the bare host.
        info.channelUrl = "https://www.youtube.com$channelUrl"
        info.channelImage = channelImage
        info.channelName = channelName
        info.browserId = ""
        info.videoCount = videoCount
        info.reason = reason
        info.id = UrlIdParser.getPlaylistId(requestParam.playlistUrl)
        info.url = url
        info.image = thumbnails
        info.title = title
        info.desc = desc
        info.contentType = ""
        return ParseSuccess<IPlaylistInfo?>(info)
    }

    /**
     * Only the video rows and the token are new on a continuation page. Like and stats values come
     * from the fields set by an earlier parseResponse on this instance, and the title, channel and
     * URL fields are left as "". Any exception becomes error -10010000.
     */
    override fun parseMoreResponse(requestParam: IRequestPlaylistParam, response: String): IBaseResponse<IPlaylistInfo?> {
        return try {
            val rootJson = JSONObject(response)
            val itemsRaw = JsonStrings.getByPath("onResponseReceivedActions.appendContinuationItemsAction.continuationItems", rootJson)
            // The return inside the try leaves the function directly. Both empty cases share code
            // -240100 and differ only in their message.
            if( TextUtils.isEmpty(itemsRaw))
                return createErrorResponse(-240100, "items is empty", rootJson.toString())
            val itemArry = JSONArray(itemsRaw)
            if(itemArry.length()<=0)
                return createErrorResponse(-240100, "itemArray is empty", rootJson.toString())

            val videoList= mutableListOf<VideoItem>()
            val contKey = ParseTagMap.tagContinuationPrefix + requestParam.tabTag + UrlIdParser.getPlaylistId(requestParam.playlistUrl)
            // Cleared before the loop, as in parseResponse: a last page leaves no token, so
            // hasMoreVideo turns false.
            ParseTagMap.getInstance().put(contKey, "")
            val itemLength = itemArry.length()
            for (i in 0 until itemLength) {
                val contentObj = itemArry.getJSONObject(i)
                //继续请求
                if(contentObj.has("continuationItemRenderer")){
                    YoutubeItemParser.saveContinuationToken(contentObj,requestParam.tabTag+UrlIdParser.getPlaylistId(requestParam.playlistUrl))
                    continue
                }
                val videoItem = YoutubeItemParser.parseVideo(contentObj)
                if (videoItem != null) {
                    val urlRaw = JsonStrings.getByPath("playlistVideoRenderer.navigationEndpoint.commandMetadata.webCommandMetadata.url", contentObj)
                    videoItem.originalUrl = if(!TextUtils.isEmpty(urlRaw)) "https://www.youtube.com$urlRaw" else videoItem.url
                    //获取操作
                    val menuRendererItemsRaw = JsonStrings.getByPath("playlistVideoRenderer.menu.menuRenderer.items", contentObj)
                    YoutubeItemParser.parseVideoMenu(videoItem,menuRendererItemsRaw)
                        videoList.add(videoItem)

                }


            }
            val hasMorContKey = ParseTagMap.getInstance()[contKey]
            val info = PlaylistInfo()
            info.isLike=liked
            info.likeUrl= likeUrl
            info.likeEndpoint= likeEndpoint
            info.likeTrackingParams= likeTrackingParams
            info.removeLikeUrl = removeLikeUrl
            info.removeLikeEndpoint = removeLikeEndpoint
            info.removeLikeTrackingParams = likeTrackingParams
            info.viewCount = viewCount
            info.lastUpdateTime = lastUpdateTime
            info.hasMoreVideo = !TextUtils.isEmpty(hasMorContKey?.toString())
            info.videoList = videoList
            info.channelId = ""
            info.channelUrl =""
            info.channelImage = ""
            info.channelName = ""
            info.browserId = ""
            info.videoCount = videoCount
            info.id = UrlIdParser.getPlaylistId(requestParam.playlistUrl)
            info.url = ""
            info.image = ""
            info.title = ""
            info.desc = ""
            info.contentType = ""
            ParseSuccess<IPlaylistInfo?>(info)
        } catch (e: Exception) {
            // The message names the tab and the exception class, e.g. "tag = T, JSONException",
            // and keeps the raw response string rather than a re-serialised one.
            createErrorResponse(-10010000, "tag = " + requestParam.tabTag + ", " + e.javaClass.simpleName, response)
        }

    }

}
