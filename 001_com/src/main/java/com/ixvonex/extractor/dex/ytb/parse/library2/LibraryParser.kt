/*
 * Turns the library page's browse JSON into one ILibrary result holding four lists and two count
 * labels. parseResponse walks the section list, reads each shelf's icon type, and sends the
 * shelf's grid items to the matching list parser. Video shelves go through
 * YoutubeItemParser.parseVideo plus menu parsing, and playlist shelves go through parsePlaylist.
 * Paging is not supported: parseMoreResponse always reports an error.
 */
package com.ixvonex.extractor.dex.ytb.parse.library2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem
import com.ixvonex.extractor.base.ytb.model.ILibrary
import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestLibraryParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.HistoryVideoItem
import org.json.JSONArray
import org.json.JSONObject

class LibraryParser : BaseParser<IRequestLibraryParam, ILibrary>() {

    private fun parsePlaylistItem(json: JSONObject): IPlaylistItem? {
        return YoutubeItemParser.parsePlaylist(json)
    }

    /**
     * Returns an empty list for null or empty input. Otherwise the input must be a JSON array of
     * objects, because JSONArray and getJSONObject throw on other shapes. Items the video parser
     * rejects are skipped.
     */
    private fun parseHistoryList(jsonStr: String?): List<IHistoryVideoItem> {
        if (TextUtils.isEmpty(jsonStr)) return emptyList()

        val historyVideoItemList = mutableListOf<IHistoryVideoItem>()
        val contentArray = JSONArray(jsonStr)
        if (contentArray.length() > 0) {
            for (i in 0 until contentArray.length()) {
                val json = contentArray.getJSONObject(i)
                val item = YoutubeItemParser.parseVideo(json)
                if (item != null) {
                    // History entries always show some watch progress
                    if (item.percentWatched <= 0) {
                        // For example, a parsed value of 0 or -5 becomes 10, while 35 stays 35.
                        item.percentWatched = 10
                    }
                    // The menu is read from each item's own JSON, and parseVideoMenu adds its data
                    // to the item before wrapping.
                    val menuJsonStr =
                        JsonStrings.getByPath("gridVideoRenderer.menu.menuRenderer.items", json)
                    YoutubeItemParser.parseVideoMenu(item, menuJsonStr)
                    historyVideoItemList.add(HistoryVideoItem(item))
                }
            }
        }

        return historyVideoItemList
    }

    /**
     * Same empty-input and skip rules as the other list parsers, but without menu parsing.
     */
    private fun parsePlaylistList(jsonStr: String?): List<IPlaylistItem> {
        if (TextUtils.isEmpty(jsonStr)) return emptyList()

        val playlistItemList = mutableListOf<IPlaylistItem>()
        val contentArray = JSONArray(jsonStr)
        if (contentArray.length() > 0) {
            for (i in 0 until contentArray.length()) {
                val json = contentArray.getJSONObject(i)
                val item = parsePlaylistItem(json)
                if (item != null) {
                    playlistItemList.add(item)
                }
            }
        }

        return playlistItemList
    }

    /**
     * Used for both the watch-later and liked shelves. Each video's menu is parsed the same way as
     * in the history list.
     */
    private fun parseVideoList(jsonStr: String?): List<IVideoItem> {
        if (TextUtils.isEmpty(jsonStr)) return emptyList()

        val videoItemList = mutableListOf<IVideoItem>()
        val contentArray = JSONArray(jsonStr)
        if (contentArray.length() > 0) {
            for (i in 0 until contentArray.length()) {
                val json = contentArray.getJSONObject(i)
                val item = YoutubeItemParser.parseVideo(json)
                if (item != null) {
                    val menuJsonStr =
                        JsonStrings.getByPath("gridVideoRenderer.menu.menuRenderer.items", json)
                    YoutubeItemParser.parseVideoMenu(item, menuJsonStr)
                    videoItemList.add(item)
                }
            }
        }

        return videoItemList
    }

    /**
     * Error results carry no library, only the code, message and the raw text given.
     */
    override fun createErrorResponse(
        failureCode: Int,
        failureMsg: String,
        response: String
    ): IBaseResponse<ILibrary> = HttpResponse(failureCode, failureMsg, null, response)

    override fun parseResponse(
        requestParam: IRequestLibraryParam,
        response: String
    ): IBaseResponse<ILibrary> {
        // Throws if the response is not a JSON object. Only the first path below is checked before
        // the shelves are read.
        val json = JSONObject(response)
        val contentsJsonStr = JsonStrings.getByPath(
            "contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents",
            json
        )
        if (TextUtils.isEmpty(contentsJsonStr)) {
            // A missing section list and an empty one both use code -220000. The whole response
            // JSON goes along as the raw text.
            return createErrorResponse(-220000, "contents is empty", json.toString())
        }
        val contentsArray = JSONArray(contentsJsonStr)
        if (contentsArray.length() <= 0) {
            return createErrorResponse(
                -220000,
                "contentArray is empty",
                json.toString()
            )
        }

        // The counts stay empty strings if no matching shelf is found. All lists also start empty,
        // so a page with none of the four shelves still succeeds.
        var watchLaterCountStr = ""
        var likeCountStr = ""
        val historyList = mutableListOf<IHistoryVideoItem>()
        val watchLaterList = mutableListOf<IVideoItem>()
        val collectionList = mutableListOf<IPlaylistItem>()
        val likeList = mutableListOf<IVideoItem>()

        for (i in 0 until contentsArray.length()) {
            val itemJson = contentsArray.getJSONObject(i)
            // The icon type, items and count are looked up per section. Any of them may be absent,
            // which the list parsers and the when branch tolerate.
            val browId = JsonStrings.getByPath(
                "itemSectionRenderer.contents.shelfRenderer.icon.iconType",
                itemJson
            )
            val contentJsonStr =
                JsonStrings.getByPath(
                    "itemSectionRenderer.contents.shelfRenderer.content.gridRenderer.items",
                    itemJson
                )
            val countStr =
                JsonStrings.getByPath(
                    "itemSectionRenderer.contents.shelfRenderer.titleAnnotation.simpleText",
                    itemJson
                )

            // Each shelf is told apart by its icon type
            when (browId) {
                "WATCH_HISTORY" -> {
                    historyList.addAll(parseHistoryList(contentJsonStr))
                }

                "WATCH_LATER" -> {
                    // If several watch-later shelves appear, the count of the last one wins, but
                    // the items of every one are appended.
                    watchLaterCountStr = countStr
                    watchLaterList.addAll(parseVideoList(contentJsonStr))
                }

                "LIKE" -> {
                    likeCountStr = countStr
                    likeList.addAll(parseVideoList(contentJsonStr))
                }

                "PLAYLISTS" -> {
                    // Sections with any other icon type, or none, fall through and are ignored.
                    collectionList.addAll(parsePlaylistList(contentJsonStr))
                }
            }
        }

        val library =
            LibraryData(
                watchLaterCountStr,
                likeCountStr,
                historyList,
                watchLaterList,
                collectionList,
                likeList
            )
        return ParseSuccess(library)
    }

    override fun parseMoreResponse(
        requestParam: IRequestLibraryParam,
        response: String
    ): IBaseResponse<ILibrary> {
        // Ignores the request and response and always returns code -220100 with an empty raw text.
        return createErrorResponse(-220100, "no more", "")
    }

    /**
     * A plain holder whose properties are mutable vars. The lists passed in are stored directly.
     */
    class LibraryData(
        override var watchLaterTotalCount: String,
        override var likeTotalCount: String,
        override var historyList: List<IHistoryVideoItem>,
        override var watchLaterList: List<IVideoItem>,
        override var playlistList: List<IPlaylistItem>,
        override var likeList: List<IVideoItem>
    ) : ILibrary
}
