/*
 * Turns Watch Later browse replies into video lists. parseResponse walks the first page through
 * three nested arrays: sections, their itemSectionRenderer contents, and then each
 * playlistVideoListRenderer's entries. parseMoreResponse reads the flat continuationItems array of
 * later pages. At the bottom level both handle entries the same way. playlistVideoRenderer entries
 * become items with their menu parsed, and continuationItemRenderer entries go to
 * YoutubeItemParser.saveContinuationToken with the request's tabTag. Failures return an error
 * holding an empty list and the JSON text.
 */
package com.ixvonex.extractor.dex.ytb.parse.watchlaterlist

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterListParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import org.json.JSONArray
import org.json.JSONObject

class WatchLaterListResponseParser :
    BaseParser<IRequestWatchLaterListParam, List<IVideoItem>>() {

    override fun parseMoreResponse(
        requestParam: IRequestWatchLaterListParam,
        response: String,
    ): IBaseResponse<List<IVideoItem>> {
        var result: IBaseResponse<List<IVideoItem>>? = null
        JSONObject(response).let {
            val continuationItemsPath =
                "onResponseReceivedActions.appendContinuationItemsAction.continuationItems"
            // getByPath returns the array as text, which is parsed again below. A null or empty
            // string means the path was missing or blank and gives error -170100.
            val continuationArray = JsonStrings.getByPath(continuationItemsPath, it)

            if (continuationArray.isNullOrEmpty()) {
                result = createErrorResponse(
                    -170100,
                    "continuationItems is empty",
                    it.toString()
                )
                return@let
            }

            // JSONArray throws if the text is not an array, and getJSONObject below throws on an
            // element that is not an object. Neither exception is caught here.
            val continuation = JSONArray(continuationArray)
            if (continuation.length() > 0) {
                val list: MutableList<IVideoItem> = mutableListOf()
                for (j in 0 until continuation.length()) {
                    val content: JSONObject = continuation.getJSONObject(j)
                    // Entries with neither key are skipped silently.
                    if (content.has("playlistVideoRenderer")) {
                        // If parseVideo returns null, the entry is dropped. Otherwise the menu
                        // items are attached before the item joins the list, so the list keeps the
                        // order of the reply.
                        YoutubeItemParser.parseVideo(content)?.apply {
                            JsonStrings.getByPath(
                                "playlistVideoRenderer.menu.menuRenderer.items",
                                content
                            ).also {
                                YoutubeItemParser.parseVideoMenu(this, it)
                            }
                            list.add(this)
                        }
                    } else if (content.has("continuationItemRenderer")) {
                        YoutubeItemParser.saveContinuationToken(
                            content,
                            requestParam.tabTag
                        )
                    }
                }
                // A page holding only a continuation entry still succeeds, with an empty list.
                result = ParseSuccess(list)
            } else {
                // This branch is reached when continuationItems is the text of an empty array,
                // such as []. That text passes the string check above but has length 0.
                result = createErrorResponse(
                    -170100,
                    msg = "continuationItemArray is empty",
                    response = it.toString()
                )
            }
        }
        return result!!
    }

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String,
    ): IBaseResponse<List<IVideoItem>> {
        // Errors from this parser always carry an empty list, never null.
        return HttpResponse(
            code, msg, emptyList(),
            response
        )
    }

    override fun parseResponse(
        requestParam: IRequestWatchLaterListParam,
        response: String,
    ): IBaseResponse<List<IVideoItem>> {
        var result: IBaseResponse<List<IVideoItem>>? = null
        JSONObject(response).let {
            val contentsPath =
                "contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents"
            val contentsArray =
                JsonStrings.getByPath(contentsPath, it)
            // -170000 marks first-page failures, and -170100 marks continuation failures.
            if (contentsArray.isNullOrEmpty()) {
                result = createErrorResponse(
                    -170000,
                    "contents is empty",
                    it.toString()
                )
                return@let
            }
            val contentArray = JSONArray(contentsArray)

            if (contentArray.length() > 0) {
                val list: MutableList<IVideoItem> = mutableListOf()
                for (i in 0 until contentArray.length()) {
                    val currentObject: JSONObject = contentArray.getJSONObject(i)
                    val parsePath = "itemSectionRenderer.contents"
                    val parseArray = JsonStrings.getByPath(parsePath, currentObject)
                    // Sections without itemSectionRenderer contents are skipped, and so are items
                    // without playlistVideoListRenderer contents below. Unrelated sections
                    // therefore never fail the parse.
                    if (!parseArray.isNullOrEmpty()) {
                        val parseJsonArray = JSONArray(parseArray)
                        if (parseJsonArray.length() > 0) {
                            for (k in 0 until parseJsonArray.length()) {
                                val playlistObject: JSONObject = parseJsonArray.getJSONObject(k)
                                val playlistVideoListPath =
                                    "playlistVideoListRenderer.contents"
                                val playlistVideoListContents =
                                    JsonStrings.getByPath(playlistVideoListPath, playlistObject)
                                if (playlistVideoListContents.isNullOrEmpty()) {
                                    continue
                                }
                                val playlistVideoListContentArray =
                                    JSONArray(playlistVideoListContents)
                                if (playlistVideoListContentArray.length() > 0) {
                                    for (j in 0 until playlistVideoListContentArray.length()) {
                                        val content: JSONObject =
                                            playlistVideoListContentArray.getJSONObject(j)
                                        // This matches the entry handling in parseMoreResponse,
                                        // including dropping entries for which parseVideo returns
                                        // null.
                                        if (content.has("playlistVideoRenderer")) {
                                            YoutubeItemParser.parseVideo(content)
                                                ?.apply {
                                                    JsonStrings.getByPath(
                                                        "playlistVideoRenderer.menu.menuRenderer.items",
                                                        content
                                                    ).also { menu ->
                                                        YoutubeItemParser.parseVideoMenu(
                                                            this,
                                                            menu
                                                        )
                                                    }
                                                    list.add(this)

                                                }
                                        } else if (content.has("continuationItemRenderer")) {
                                            YoutubeItemParser.saveContinuationToken(
                                                content,
                                                requestParam.tabTag
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Success is returned whenever the top array was non-empty, even if no section
                // held a video and the list is empty.
                result = ParseSuccess(list)
            } else {
                // Only the text of an empty contents array, such as [], reaches this branch.
                result = createErrorResponse(
                    -170000,
                    msg = "contentArray is empty",
                    response = it.toString()
                )
            }
        }
        // Every path through let assigns result, so this assertion holds unless parsing threw.
        return result!!
    }
}
