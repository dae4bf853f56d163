/*
 * Turns the liked-videos playlist page and its continuation pages into lists of liked video items.
 * parseResponse and parseMoreResponse each pull a JSON array out of the response by a dotted path
 * and hand it to parseLikedItems. parseLikedItems stores any continuation entry under the
 * request's tabTag and parses each playable playlist entry. parseLikedItem then scans that entry's
 * menu and attaches the remove-like URL, tracking params and trimmed like endpoint when it finds a
 * DELETE item whose apiUrl ends in removelike. When an array is missing, the result is an
 * HttpResponse error carrying an empty list and the raw JSON.
 */
package com.ixvonex.extractor.dex.ytb.parse.likedvideos2

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ILikedVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikedListParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.Logger
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.LikedVideoItem
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem

import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles both first and continuation pages with the same item logic; only the array path and
 * error code differ between the two entry points.
 */
class LikedVideosParser : BaseParser<IRequestLikedListParam, List<ILikedVideoItem>>() {

    /**
     * Walks the array in order; a continuation entry is stored rather than returned, so a page of
     * N entries ending in one continuation yields at most N-1 items. Entries that parseVideo
     * rejects are dropped, and so are entries whose playlistVideoRenderer is not marked
     * isPlayable.
     */
    private fun parseLikedItems(contentArray: JSONArray, tabTag: String): List<ILikedVideoItem> {
        val list = arrayListOf<ILikedVideoItem>()

        for (i in 0 until contentArray.length()) {
            val obj = contentArray.optJSONObject(i)
            if (obj.has("continuationItemRenderer")) {
                //continuation token
                YoutubeItemParser.saveContinuationToken(obj, tabTag)
                continue
            }
            val video = YoutubeItemParser.parseVideo(obj)
            video?.let {
                // isPlayable must be exactly true: a missing flag gives false from optBoolean, and
                // a missing renderer gives null, so either way the entry is skipped.
                if (obj.optJSONObject("playlistVideoRenderer")?.optBoolean("isPlayable") == true) {
                    // The menu items array is passed on as JSON text; if it is empty,
                    // parseLikedItem still returns a plain item for the video.
                    val menuStr = JsonStrings.getByPath("playlistVideoRenderer.menu.menuRenderer.items", obj)
                    val likedItem = parseLikedItem(video, menuStr)
                    if (null != likedItem) list.add(likedItem)
                }
            }
        }
        return list
    }

    /**
     * Yields an item for the video on each return path. Remove-like fields are filled only when a
     * menu entry has iconType DELETE in any case, an apiUrl ending in removelike and a non-empty
     * likeEndpoint. Otherwise the plain LikedVideoItem(video) is returned.
     */
    private fun parseLikedItem(video: VideoItem, menuStr: String?): LikedVideoItem? {
        var likedVideo: LikedVideoItem? = null
        if (!TextUtils.isEmpty(menuStr)) {
            // parseVideoMenu runs on the video before the scan, so the video carries whatever that
            // parser sets even when no remove-like entry is found.
            YoutubeItemParser.parseVideoMenu(video, menuStr)
            try {
                val menuArray = JSONArray(menuStr)
                // An empty menu array has nothing to scan, so the plain item is returned at once.
                if (menuArray.length() <= 0) return LikedVideoItem(video)

                for (i in 0 until menuArray.length()) {
                    val singleMenu = menuArray.getJSONObject(i)
                    val iconType =
                        JsonStrings.getByPath("menuServiceItemRenderer.icon.iconType", singleMenu)
                    val removeUrl =
                        JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.commandMetadata.webCommandMetadata.apiUrl", singleMenu)
                    val removeCtp =
                        JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.clickTrackingParams", singleMenu)
                    if (iconType.equals("DELETE", true)) {
                        if (removeUrl.endsWith("removelike")) {
                            val likeEndPointStr =
                                JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.likeEndpoint", singleMenu)
                            if (!TextUtils.isEmpty(likeEndPointStr)) {
                                val likeEndPoint = JSONObject(likeEndPointStr)
                                // status, actions and likeParams are dropped from the endpoint, so
                                // only its remaining fields end up in removeLikeEndPoint.
                                likeEndPoint.remove("status")
                                likeEndPoint.remove("actions")
                                likeEndPoint.remove("likeParams")

                                likedVideo = LikedVideoItem(video)
                                likedVideo!!.removeLikeUrl = removeUrl
                                likedVideo!!.removeLikeTrackingParams = removeCtp
                                likedVideo!!.removeLikeEndPoint =
                                    YoutubeItemParser.trimBraces(likeEndPoint.toString())
                                // The first matching menu entry wins; later entries are not
                                // examined.
                                return likedVideo
                            }
                        }
                    }
                }
            } catch (th: Throwable) {
                // Any throw while reading the menu, such as malformed JSON in JSONArray or
                // JSONObject, is logged and swallowed. The method then returns likedVideo if it
                // was set, or the plain item if not.
                Logger.logWarning("parseLikedMenu", Logger.stackTraceToString(th))
            }
        }

        return likedVideo ?: LikedVideoItem(video)
    }

    /**
     * First page: reads the playlist contents array by one long path. If nothing is found there,
     * error -260000 is returned with the whole JSON text as the response.
     */
    override fun parseResponse(
        requestParam: IRequestLikedListParam,
        response: String
    ): IBaseResponse<List<ILikedVideoItem>> {
        val obj = JSONObject(response)
        val urlArrPath =
            "contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents.itemSectionRenderer.contents.playlistVideoListRenderer.contents"
        val urlArray = JsonStrings.getByPath(urlArrPath, obj)
        if (TextUtils.isEmpty(urlArray)) return createErrorResponse(
            -260000,
            "contents is empty", obj.toString()
        )

        val contentArr = JSONArray(urlArray)
        return if (contentArr.length() <= 0 && TextUtils.isEmpty(urlArray)) {
            createErrorResponse(-260000, "contentArray is empty", obj.toString())
        } else {
            // Any continuation entry on this page is stored under the request's tabTag.
            val list = parseLikedItems(contentArr, requestParam.tabTag)
            ParseSuccess(list)
        }
    }

    /**
     * Continuation page: the items come from appendContinuationItemsAction instead of the playlist
     * renderer, and a missing array gives -260100 instead of -260000.
     */
    override fun parseMoreResponse(
        requestParam: IRequestLikedListParam,
        response: String
    ): IBaseResponse<List<ILikedVideoItem>> {
        val obj = JSONObject(response)
        val continueArrPath =
            "onResponseReceivedActions.appendContinuationItemsAction.continuationItems"
        val continueArr = JsonStrings.getByPath(continueArrPath, obj)
        if (TextUtils.isEmpty(continueArr)) return createErrorResponse(
            -260100,
            "continuationItems is empty", obj.toString()
        )

        val contentArr = JSONArray(continueArr)
        return if (contentArr.length() <= 0 && TextUtils.isEmpty(continueArr)) {
            createErrorResponse(-260100, "contentArray is empty", obj.toString())
        } else {
            val list = parseLikedItems(contentArr, requestParam.tabTag)
            ParseSuccess(list)
        }
    }

    /**
     * Errors carry an empty list, so callers still receive a non-null list together with the code,
     * message and raw response.
     */
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<List<ILikedVideoItem>> =
        HttpResponse(code, msg, emptyList(), response)
}
