/*
 * Parses search responses into a flat list of items. parseResponse finds the first page's entry
 * array under one of three paths, and parseMoreResponse reads a continuation page's appended
 * items. Both dispatch each entry by its renderer key to parseItems, parseVideo, parseChannel or
 * parsePlaylist, which hand the JSON to YoutubeItemParser and append what it returns. Continuation
 * entries are saved through YoutubeItemParser under requestParam.tabTag, and parseMoreResponse
 * compares the ParseTagMap entry for that tag before and after a page to tell when paging has
 * ended. Failures come back as error responses with negative codes, not as thrown exceptions.
 */
package com.ixvonex.extractor.dex.ytb.parse.search2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import org.json.JSONArray
import org.json.JSONObject

/**
 * 搜索结果解析器
 *
 * videoRenderer | channelRenderer | playlistRenderer | shelfRenderer
 *
 * responseJson.contents.twoColumnSearchResultsRenderer
 * .primaryContents.sectionListRenderer.contents.[].itemSectionRenderer.contents
 *
 * shelfRenderer.content.verticalListRenderer.items
 *
 * responseJson.contents.twoColumnSearchResultsRenderer.primaryContents.
 * sectionListRenderer.contents.[].continuationItemRenderer
 */
class SearchResultParser : BaseParser<IRequestSearchParam, List<IBaseItem>>() {
    /**
     * Appends items from an item section or shelf array to itemList in array order. An empty
     * string returns at once, and entries with none of the four keys checked are skipped without
     * error.
     */
    private fun parseItems(itemsJson: String, itemList: MutableList<IBaseItem>) {
        if (TextUtils.isEmpty(itemsJson)) return
        val contentArray = JSONArray(itemsJson)
        if (contentArray.length() <= 0) return
        for (i in 0 until contentArray.length()) {
            val content = contentArray.getJSONObject(i)
            // Only the first matching key counts, so an entry holding two renderers is parsed
            // once.
            if (content.has("videoRenderer")) {
                parseVideo(content, itemList)
            } else if (content.has("channelRenderer")) {
                parseChannel(content, itemList)
            } else if (content.has("playlistRenderer")) {
                parsePlaylist(content, itemList)
            } else if (content.has("shelfRenderer")) {
                // A shelf's vertical list is fed back into parseItems, so videos, channels and
                // playlists inside a shelf land in the same flat list, and nested shelves recurse
                // again.
                val items =
                    JsonStrings.getByPath("shelfRenderer.content.verticalListRenderer.items", content)
                parseItems(items, itemList)
            }
        }
    }

    /**
     * A null from YoutubeItemParser drops the entry; no error is reported.
     */
    private fun parseChannel(content: JSONObject, itemList: MutableList<IBaseItem>) {
        val item = YoutubeItemParser.parseChannel(content)
        if (item != null) {
            itemList.add(item)
        }
    }

    private fun parsePlaylist(content: JSONObject, itemList: MutableList<IBaseItem>) {
        val item = YoutubeItemParser.parsePlaylist(content)
        if (item != null) {
            itemList.add(item)
        }
    }

    private fun parseVideo(content: JSONObject, itemList: MutableList<IBaseItem>) {
        val item = YoutubeItemParser.parseVideo(content)
        if (item != null) {
            // The menu path is read from the object passed in, and the menu is attached before the
            // item is added.
            val items = JsonStrings.getByPath("videoRenderer.menu.menuRenderer.items", content)
            YoutubeItemParser.parseVideoMenu(item, items)
            itemList.add(item)
        }
    }

    /**
     * Error responses carry a null list but keep the raw response text.
     */
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<List<IBaseItem>> {
        return HttpResponse(code, msg, null as List<IBaseItem>?, response)
    }

    override fun parseResponse(requestParam: IRequestSearchParam, it: String): IBaseResponse<List<IBaseItem>> {
        return try {
            val responseJson = JSONObject(it)
            //搜索结果
            var contents = JsonStrings.getByPath(
                "contents.twoColumnSearchResultsRenderer.primaryContents.sectionListRenderer.contents",
                responseJson
            )
            //搜索结果但是用了richGridRenderer展示
            if (TextUtils.isEmpty(contents)) {
                // This path is tried only when the section-list path gives nothing; a grid layout
                // lists richItemRenderer and richSectionRenderer entries instead of item sections.
                contents = JsonStrings.getByPath(
                    "contents.twoColumnSearchResultsRenderer.primaryContents.richGridRenderer.contents",
                    responseJson
                )
            }
            // This is the last fallback, for a layout without twoColumnSearchResultsRenderer.
            if (TextUtils.isEmpty(contents)) {
                contents = JsonStrings.getByPath(
                    "contents.sectionListRenderer.contents.itemSectionRenderer.contents",
                    responseJson
                )
            }
            if (TextUtils.isEmpty(contents)) {
                // When all three paths are empty, the result is code -150000 with the parsed JSON
                // as the raw text.
                return createErrorResponse(-150000, "search parse empty, contents is empty", responseJson.toString())
            }
            val contentArray = JSONArray(contents)
            if (contentArray.length() <= 0) {
                // The code is the same as above, but ApiResponse attaches no raw response.
                return ApiResponse(-150000, "contentArray is empty", null)
            }

            val itemList = ArrayList<IBaseItem>()
            // Each entry is matched by the first key present, in this order; continuation entries
            // add no item and only store the token for the next page.
            for (i in 0 until contentArray.length()) {
                val content = contentArray.getJSONObject(i)
                if (content.has("itemSectionRenderer")) {
                    val itemsJson =
                        JsonStrings.getByPath("itemSectionRenderer.contents", content)
                    parseItems(itemsJson, itemList)
                } else if (content.has("richItemRenderer")) {
                    val richItemContentJson =
                        JsonStrings.getByPath("richItemRenderer.content", content)
                    if (!TextUtils.isEmpty(richItemContentJson)) {
                        // The rich item's content object is passed whole, so parseVideo looks for
                        // its keys inside that object.
                        parseVideo(JSONObject(richItemContentJson), itemList)
                    }
                } else if (content.has("richSectionRenderer")) {
                    val contentsJson = JsonStrings.getByPath(
                        "richSectionRenderer.content.richShelfRenderer.contents",
                        content
                    )
                    if (!TextUtils.isEmpty(contentsJson)) {
                        val contentsJsonArray = JSONArray(contentsJson)
                        // A rich shelf holds its own richItemRenderer entries; each one that has
                        // content is parsed as a video, and the rest are skipped.
                        for (j in 0 until contentsJsonArray.length()) {
                            val richItemContentJson =
                                JsonStrings.getByPath("richItemRenderer.content", contentsJsonArray.getJSONObject(j))
                            if (!TextUtils.isEmpty(richItemContentJson)) {
                                parseVideo(JSONObject(richItemContentJson), itemList)
                            }
                        }
                    }
                } else if (content.has("compactVideoRenderer")) {
                    parseVideo(content, itemList)
                } else if (content.has("compactChannelRenderer")) {
                    parseChannel(content, itemList)
                } else if (content.has("compactPlaylistRenderer")) {
                    parsePlaylist(content, itemList)
                } else if (content.has("continuationItemRenderer")) {
                    // Stores the token under tabTag, where parseMoreResponse later reads it back.
                    YoutubeItemParser.saveContinuationToken(content, requestParam.tabTag)
                }
            }
            // The result is a success even if no entry produced an item, in which case the list is
            // empty.
            ParseSuccess(itemList)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, such as getJSONObject on an entry that is not an object, gives code
            // -10010000 with the tag, the exception's class name and the raw input.
            createErrorResponse(
                -10010000,
                "search parse exception, tag = ${requestParam.tabTag}, ${e.javaClass.simpleName}",
                it
            )
        }
    }

    override fun parseMoreResponse(
        requestParam: IRequestSearchParam,
        it: String
    ): IBaseResponse<List<IBaseItem>> {
        return try {
            val responseJson = JSONObject(it)
            val contents = JsonStrings.getByPath(
                "onResponseReceivedCommands.appendContinuationItemsAction.continuationItems",
                responseJson
            )
            if (TextUtils.isEmpty(contents)) {
                // A missing array and an empty array both give -150100, without the raw body.
                return ApiResponse(-150100, "contents is empty", null)
            }
            val contentArray = JSONArray(contents)
            if (contentArray.length() <= 0) {
                return ApiResponse(-150100, "contentArray is empty", null)
            }
            val lastToken =
                ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag]
            val itemList = ArrayList<IBaseItem>()
            for (i in 0 until contentArray.length()) {
                val content = contentArray.getJSONObject(i)
                if (content.has("itemSectionRenderer")) {
                    val itemsJson =
                        JsonStrings.getByPath("itemSectionRenderer.contents", content)
                    parseItems(itemsJson, itemList)
                } else if (content.has("continuationItemRenderer")) {
                    YoutubeItemParser.saveContinuationToken(content, requestParam.tabTag)
                }
            }
            // If the token for this tag did not change, the page is taken as the last one and both
            // the token and click tracking entries are set to "". Example: token "A" before and a
            // page with no continuationItemRenderer leaves "A", so both entries are cleared; a
            // page that saves "B" leaves them as set.
            if (lastToken == ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag]) {
                //本次更多Token与上次一致，则无更多
                ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag] = ""
                ParseTagMap.getInstance()[ParseTagMap.tagClickTrackingParamsPrefix + requestParam.tabTag] = ""
            }
            ParseSuccess(itemList)
        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the catch in parseResponse, this error keeps no raw input.
            ApiResponse(
                -10010000,
                "tag = ${requestParam.tabTag}, ${e.javaClass.simpleName}",
                null
            )
        }
    }
}
