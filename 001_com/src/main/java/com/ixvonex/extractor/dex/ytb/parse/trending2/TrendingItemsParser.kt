/*
 * Extracts a flat list of video items from a trending browse reply. parseResponse finds the
 * section list either at a direct path or, failing that, inside the first tab marked selected.
 * parseItems then walks each section's expanded shelf and appends every video that
 * YoutubeItemParser can parse, with its menu data attached. An exception inside the lookup or walk
 * becomes an error response with the raw reply and an empty list, while a section list that cannot
 * be found gives a success with an empty list.
 */
package com.ixvonex.extractor.dex.ytb.parse.trending2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import org.json.JSONArray
import org.json.JSONObject
import java.util.Objects

internal class TrendingItemsParser : BaseParser<IRequestTrendingParam, List<IBaseItem>>() {

    override fun parseMoreResponse(requestParam: IRequestTrendingParam, response: String): IBaseResponse<List<IBaseItem>> {
        return createErrorResponse(-130100, "no more", "")
    }

    /**
     * Error responses from this parser carry an empty list as their data, not null.
     */
    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<List<IBaseItem>> {
        return HttpResponse(code, msg, emptyList(), response)
    }

    override fun parseResponse(requestParam: IRequestTrendingParam, response: String): IBaseResponse<List<IBaseItem>> {
        val items = ArrayList<IBaseItem>()
        val root = JSONObject(response)
        try {
            // First tries the path straight through the tabs; if that yields nothing
            // (TextUtils.isEmpty treats null and "" alike), the loop below searches the tabs array
            // instead.
            var itemsList = JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents", root)
            if (TextUtils.isEmpty(itemsList)) {
                val tabs = JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs", root)
                if (!TextUtils.isEmpty(tabs)) {
                    val tabArr = JSONArray(tabs)
                    for (i in 0 until tabArr.length()) {
                        val tabRoot = tabArr.optJSONObject(i)
                        val selectedState = JsonStrings.getByPath("tabRenderer.selected", tabRoot)
                        val selected = ValueParser.parseBooleanOrDefault(selectedState, false)
                        // Only the first tab whose tabRenderer.selected parses as true is used; if
                        // no tab is selected, itemsList stays empty and no items are parsed.
                        if (selected) {
                            itemsList = JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.contents", tabRoot)
                            break
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(itemsList)) {
                parseItems(items, itemsList!!)
            }
        } catch (e: Exception) {
            // Falls back to the exception's class name when it has no message, so the error text
            // passed on is never null.
            val errorMsg = e.localizedMessage ?: e::class.java.simpleName
            return createErrorResponse(-130000, errorMsg, response)
        }

        return ParseSuccess(items)
    }

    /**
     * Appends to itemList in section order, then item order within each section; sections without
     * an expanded shelf items array add nothing.
     */
    private fun parseItems(itemList: MutableList<IBaseItem>, itemsList: String) {
        val sectionList = JSONArray(itemsList)
        if (sectionList.length() > 0) {
            for (i in 0 until sectionList.length()) {
                val sectionObj = sectionList.get(i)
                val itemsContent = JsonStrings.getByPath("itemSectionRenderer.contents.shelfRenderer.content.expandedShelfContentsRenderer.items", sectionObj)
                if (!TextUtils.isEmpty(itemsContent)) {
                    val itemsArr = JSONArray(itemsContent)
                    if (itemsArr.length() > 0) {
                        for (x in 0 until itemsArr.length()) {
                            // getJSONObject throws if an entry is not an object, which aborts the
                            // whole walk and ends in parseResponse's error response with no items.
                            val itemObj = itemsArr.getJSONObject(x)
                            val videoItem = YoutubeItemParser.parseVideo(itemObj)
                            // A null parse result drops the entry; otherwise the item's menu
                            // entries are read from the same object and attached before the video
                            // is added.
                            if (Objects.nonNull(videoItem)) {
                                val menuItemsString = JsonStrings.getByPath("videoRenderer.menu.menuRenderer.items", itemObj)
                                YoutubeItemParser.parseVideoMenu(videoItem!!, menuItemsString)
                                itemList.add(videoItem)
                            }
                        }
                    }
                }
            }
        }
    }

}
