/*
 * Parses the JSON of the watch-history feed into an IHistory made of two feed-wide options and a
 * list of history video items. parseResponse first scans the top-level action buttons for a delete
 * option and a play or pause option. It then calls parseItemList, which walks each section's
 * contents, parses each entry with YoutubeItemParser and keeps only entries that carry a per-item
 * clear button. parseMoreResponse never loads a further page and always answers through
 * createErrorResponse, which wraps the failure in an HttpResponse with null data.
 */
package com.ixvonex.extractor.dex.ytb.parse.history.list.impl

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IHistory
import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.IHistoryVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestHistoryListParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.Logger
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.HistoryOption
import com.ixvonex.extractor.dex.ytb.parse.bean.HistoryVideoItem
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem

import org.json.JSONArray
import org.json.JSONObject

class HistoryListParser : BaseParser<IRequestHistoryListParam, IHistory>() {

    /**
     * Wraps the code, message and raw body in an HttpResponse with no data. parseMoreResponse
     * calls it with -180100.
     */
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<IHistory> = HttpResponse(
        code = code,
        msg = msg,
        data = null,
        response = response
    )

    /**
     * The button scan and the item list do not depend on each other. A missing or empty button
     * array leaves both options null, but the item list is still parsed, and the result is always
     * wrapped in ParseSuccess.
     */
    override fun parseResponse(
        requestParam: IRequestHistoryListParam,
        response: String
    ): IBaseResponse<IHistory> {
        // org.json throws JSONException when the body is not a JSON object, and this method does
        // not catch it.
        val jinfo = JSONObject(response)

        val topLevelMenuPath =
            "contents.twoColumnBrowseResultsRenderer.secondaryContents.browseFeedActionsRenderer.contents"

        // Each option is reassigned for every matching button, so if two buttons share a kind, the
        // later one in array order wins.
        var clearOption: HistoryOption? = null
        var outLinedOption: HistoryOption? = null


        // getByPath returns the array as JSON text, so it is parsed again with JSONArray. Null or
        // empty text skips the scan.
        JsonStrings.getByPath(topLevelMenuPath, jinfo)?.takeIf { items ->
            items.isNotEmpty()
        }?.let {
            JSONArray(it).apply {
                if (length() > 0) {
                    for (index in 0 until length()) {
                        getJSONObject(index).apply {
                            // Entries without a buttonRenderer are passed over without error.
                            if (has("buttonRenderer")) {
                                // All three values are read before the type check. The two tokens
                                // come from the confirm dialog's confirm endpoint and are null
                                // when that path is missing.
                                val type = JsonStrings.getByPath(
                                    "buttonRenderer.icon.iconType",
                                    this
                                )
                                val clickTrackingParams = JsonStrings.getByPath(
                                    "buttonRenderer.navigationEndpoint.confirmDialogEndpoint.content.confirmDialogRenderer.confirmEndpoint.clickTrackingParams",
                                    this
                                )
                                val feedbackToken = JsonStrings.getByPath(
                                    "buttonRenderer.navigationEndpoint.confirmDialogEndpoint.content.confirmDialogRenderer.confirmEndpoint.feedbackEndpoint.feedbackToken",
                                    this
                                )
                                if (type != null) {
                                    // DELETE becomes the clear option, and PLAY_OUTLINED or
                                    // PAUSE_OUTLINED becomes the outlined option. Any other icon
                                    // type is ignored.
                                    when (type) {
                                        "DELETE" -> {
                                            clearOption = HistoryOption(
                                                type,
                                                clickTrackingParams,
                                                feedbackToken
                                            )
                                        }
                                        "PLAY_OUTLINED", "PAUSE_OUTLINED" -> {
                                            outLinedOption = HistoryOption(
                                                type,
                                                clickTrackingParams,
                                                feedbackToken
                                            )
                                        }
                                    }
                                }

                            }

                        }

                    }
                }
            }

        }

        // The item list is built from the whole response, independent of the button scan above.
        val itemList = parseItemList(jinfo)

        return ParseSuccess(
            HistoryListResponse(clearOption, outLinedOption, itemList)
        )
    }


    /**
     * Walks sectionListRenderer.contents, then each section's itemSectionRenderer.contents, and
     * returns items in JSON order. An entry is kept only if parseVideo accepts it and its
     * clear-button path is present and non-empty. A missing or empty section path gives an empty
     * list.
     */
    private fun parseItemList(jinfo: JSONObject): List<IHistoryVideoItem> {
        val itemList = ArrayList<IHistoryVideoItem>()
        val itemListPath =
            "contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents"
        val jsSection = JsonStrings.getByPath(itemListPath, jinfo)
        if (!TextUtils.isEmpty(jsSection)) {
            val msgArray = JSONArray(jsSection)
            if (msgArray.length() > 0) {
                for (i in 0 until msgArray.length()) {

                    JsonStrings.getByPath(
                        "itemSectionRenderer.contents",
                        msgArray.getJSONObject(i)
                    )?.apply {
                        if (isNotEmpty()) {
                            JSONArray(this).apply {
                                if (length() > 0) {
                                    // This inner i shadows the section index; only the item index
                                    // is used inside the loop.
                                    for (i in 0 until length()) {

                                        val jsVideoItemObject = getJSONObject(i)

                                        // Entries for which parseVideo returns null are skipped.
                                        YoutubeItemParser.parseVideo(jsVideoItemObject)
                                            ?.apply videoItem@{

                                                // A watched percentage of zero or less is raised to
                                                // 10, so -1 or 0 becomes 10 while 35 stays 35. This
                                                // happens on the parsed VideoItem before it is
                                                // wrapped.
                                                val parsePercentWatched = percentWatched
                                                if (parsePercentWatched <= 0) {
                                                    percentWatched = 10
                                                }

                                                val menuPath = "videoRenderer.menu.menuRenderer.items"

                                                val menus = JsonStrings.getByPath(
                                                    menuPath,
                                                    jsVideoItemObject
                                                )

                                                // parseVideoMenu receives the item and the raw menu
                                                // items text, which is null when the path is
                                                // missing.
                                                YoutubeItemParser.parseVideoMenu(
                                                    this,
                                                    menus
                                                )


                                                val menuPathRender =
                                                    "videoRenderer.menu.menuRenderer"
                                                buildHistoryVideoItem(
                                                    this,
                                                    JsonStrings.getByPath(
                                                        menuPathRender,
                                                        jsVideoItemObject
                                                    )
                                                )

                                                // The topLevelButtons buttonRenderer is read as JSON
                                                // text. Its serviceEndpoint supplies the per-item
                                                // remove tokens.
                                                val historyClearPath =
                                                    "videoRenderer.menu.menuRenderer.topLevelButtons.buttonRenderer"
                                                val clearOption = JsonStrings.getByPath(
                                                    historyClearPath,
                                                    jsVideoItemObject
                                                )

                                                // If the clear button path is absent or empty, the
                                                // item is skipped and the rest of the list is still
                                                // parsed.
                                                clearOption?.takeIf { it.isNotEmpty() }
                                                    ?.let { JSONObject(it) }?.apply {
                                                    // Both tokens are read from serviceEndpoint: the
                                                    // tracking params directly and the feedback token
                                                    // under feedbackEndpoint.
                                                    val clickTrackingParams = JsonStrings.getByPath(
                                                        "serviceEndpoint.clickTrackingParams",
                                                        this
                                                    )
                                                    val feedbackToken = JsonStrings.getByPath(
                                                        "serviceEndpoint.feedbackEndpoint.feedbackToken",
                                                        this
                                                    )

                                                    val historyClearOption = HistoryClearOption(
                                                        clickTrackingParams,
                                                        feedbackToken
                                                    )

                                                    // The added item wraps the parsed VideoItem itself
                                                    // and carries the HistoryClearOption, whose type
                                                    // stays empty.
                                                    itemList.add(
                                                        HistoryVideoItem(this@videoItem).apply {
                                                            this.historyOption = historyClearOption
                                                        }
                                                    )
                                                }
                                            }


                                    }
                                }
                            }
                        }
                    }
                }


            }
        }
        return itemList
    }


    /**
     * History is returned as a single page. Any follow-up parse yields code -180100, message "no
     * more" and an empty body.
     */
    override fun parseMoreResponse(
        requestParam: IRequestHistoryListParam,
        response: String
    ): IBaseResponse<IHistory> = run {
        createErrorResponse(-180100, "no more", "")
    }

    /**
     * Returns a plain HistoryVideoItem when the menu text is null or empty. Otherwise it reads the
     * remove tokens under topLevelButtons and attaches them as a HistoryMenuOption.
     */
    private fun buildHistoryVideoItem(
        item: VideoItem,
        string: String?
    ): IHistoryVideoItem {
        if (TextUtils.isEmpty(string)) return HistoryVideoItem(item)

        // Any failure, including malformed menu JSON, is logged under parseMenu and falls back to
        // the item without an option, so every path returns an item.
        return try {
            val jsonObject = JSONObject(string!!)

            val feedbackToken = JsonStrings.getByPath(
                "topLevelButtons.buttonRenderer.serviceEndpoint.feedbackEndpoint.feedbackToken",
                jsonObject
            )

            val clickTrackingParams = JsonStrings.getByPath(
                "topLevelButtons.buttonRenderer.serviceEndpoint.clickTrackingParams",
                jsonObject
            )

            HistoryVideoItem(item).apply {
                this.historyOption =
                    HistoryMenuOption(clickTrackingParams, feedbackToken)
            }

        } catch (t: Throwable) {
            Logger.logWarning("parseMenu", Logger.stackTraceToString(t))
            return HistoryVideoItem(videoItem = item)
        }
    }


    /**
     * HistoryClearOption and HistoryMenuOption hold the same two tokens, with type fixed to an
     * empty string. They differ only in the code path that builds them.
     */
    class HistoryClearOption(
        override var trackingParams: String,
        override var feedbackToken: String,
    ) : IHistoryOption {
        override var type: String = ""
    }

    class HistoryMenuOption(
        override var trackingParams: String,
        override var feedbackToken: String,
    ) : IHistoryOption {
        override var type: String = ""
    }

    /**
     * Result holder filled by parseResponse. Both options default to null and the list defaults to
     * empty.
     */
    class HistoryListResponse(
        override var clearOption: IHistoryOption? = null,
        override var outlinedOption: IHistoryOption? = null,
        override var itemList: List<IHistoryVideoItem> = emptyList()
    ) : IHistory

}
