/*
 * Parses a channel's Channels tab from a browse JSON response into a ChannelChannelInfo. The
 * result holds filter options, a sort menu, and either a flat grid of channel items or, when that
 * grid is empty, a list of titled shelves. parseResponse locates the first tab whose URL ends in
 * "/channels". parseItems handles the grid, while parseShelves and parseShelf handle shelf
 * sections. Both paths turn entries into channel items through YoutubeItemParser.parseChannel, and
 * entries it rejects are dropped. The tab has no paging: parseMoreResponse always returns an
 * error.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.channels

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_channel.IChannelChannelInfo
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelShelfInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelSortInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_channel.ChannelChannelInfo
import org.json.JSONArray
import org.json.JSONObject

class ChannelChannelsParser : BaseParser<IRequestChannelTabParam, IChannelChannelInfo>() {

    /**
     * Every grid entry is handed to parseChannel without a type check. Entries it returns null for
     * are skipped, so the result can be shorter than the array, or empty.
     */
    private fun parseItems(array: JSONArray): List<IChannelItem> {
        val list = mutableListOf<IChannelItem>()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            YoutubeItemParser.parseChannel(obj)?.also {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Each section is probed for itemSectionRenderer.contents.shelfRenderer. Sections without one,
     * and shelves that parseShelf rejects, are skipped. A missing contents path gives an empty
     * list.
     */
    private fun parseShelves(obj: JSONObject): List<IChannelShelfInfo> {
        val list = mutableListOf<IChannelShelfInfo>()

        val shelvesJson =
            JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.contents", obj)
        if (!TextUtils.isEmpty(shelvesJson)) {
            val shelves = JSONArray(shelvesJson)
            for (i in 0 until shelves.length()) {
                val shelfJson =
                    JsonStrings.getByPath("itemSectionRenderer.contents.shelfRenderer", shelves.getJSONObject(i))
                if (!TextUtils.isEmpty(shelfJson)) {
                    val info = parseShelf(JSONObject(shelfJson))
                    if (info != null) {
                        list.add(info)
                    }
                }
            }
        }

        return list
    }

    /**
     * Returns null when no item parses, so shelves holding only other renderer types vanish from
     * the result instead of appearing empty.
     */
    private fun parseShelf(obj: JSONObject): IChannelShelfInfo? {
        val title = YoutubeItemParser.joinRunsText(JsonStrings.getByPath("title.runs", obj))
        val subTitle = JsonStrings.getByPath("subtitle.simpleText", obj)
        val clickTrackingParams = JsonStrings.getByPath("endpoint.clickTrackingParams", obj)
        val url = JsonStrings.getByPath("endpoint.commandMetadata.webCommandMetadata.url", obj)
        val apiUrl = JsonStrings.getByPath("endpoint.commandMetadata.webCommandMetadata.apiUrl", obj)
        val browseId = JsonStrings.getByPath("endpoint.browseEndpoint.browseId", obj)
        // infoType is set only when a gridChannelRenderer entry is seen. A shelf is returned only
        // if items is non-empty, which needs such an entry, so every returned shelf carries
        // "channel".
        var infoType = ""

        val items = mutableListOf<IChannelItem>()

        val itemsJson = JsonStrings.getByPath("content.horizontalListRenderer.items", obj)
        if (!TextUtils.isEmpty(itemsJson)) {
            val jsonItems = JSONArray(itemsJson)
            for (i in 0 until jsonItems.length()) {
                val itemObj = jsonItems.getJSONObject(i)
                when {
                    // The presence check looks at the inner renderer, but parseChannel receives
                    // the whole item object, as in parseItems.
                    !TextUtils.isEmpty(JsonStrings.getByPath("gridChannelRenderer", itemObj)) -> {
                        infoType = "channel"
                        YoutubeItemParser.parseChannel(itemObj)
                            ?.let { items.add(it) }
                    }
                    else -> Unit
                }
            }
        }

        return if (items.isEmpty()) {
            null
        } else {
            ChannelShelfInfo().apply {
                this.title = title
                this.subTitle = subTitle
                this.infoType = infoType
                // actionType is fixed to "playlist" for every shelf, whatever its items are.
                this.actionType = "playlist"
                this.clickTrackingParams = clickTrackingParams
                this.url = url
                this.apiUrl = apiUrl
                this.browseId = browseId
                this.itemList = items
            }
        }
    }

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<IChannelChannelInfo> {
        return HttpResponse(code, msg, ChannelChannelInfo(), response)
    }

    override fun parseResponse(
        requestParam: IRequestChannelTabParam,
        response: String
    ): IBaseResponse<IChannelChannelInfo> {
        val obj = JSONObject(response)
        val tabsJson =
            JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs", obj)
        // A missing tabs path and an empty tabs array both give -240002. Finding no "/channels"
        // tab gives -240003.
        if (TextUtils.isEmpty(tabsJson)) {
            return createErrorResponse(-240002, "content is empty!", obj.toString())
        }

        val tabs = JSONArray(tabsJson)
        if (tabs.length() == 0) {
            return createErrorResponse(-240002, "content is empty!", obj.toString())
        }

        for (i in 0 until tabs.length()) {
            val tabObj = tabs.getJSONObject(i)
            val tabUrl =
                JsonStrings.getByPath("tabRenderer.endpoint.commandMetadata.webCommandMetadata.url", tabObj)
            // Only the first tab with a matching URL is parsed, because the method returns from
            // inside the loop.
            if (tabUrl.endsWith("/channels")) {
                val tabItem = ChannelChannelInfo()

                // parse filter
                val menuJson =
                    JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.subMenu.channelSubMenuRenderer.contentTypeSubMenuItems", tabObj)
                // parseChannelTabs receives the raw path result, which is an empty string when the
                // tab has no content-type submenu.
                val filterList = YoutubeItemParser.parseChannelTabs(menuJson)

                // parse sort
                val sortJson =
                    JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.subMenu.channelSubMenuRenderer.sortSetting.sortFilterSubMenuRenderer", tabObj)
                val sort = ChannelSortInfo()
                // With no sort renderer, sort stays a default ChannelSortInfo. If the renderer
                // exists but yields no items, its title is not copied either, so title and item
                // are always set together.
                if (sortJson.isNotEmpty()) {
                    val sortObj = JSONObject(sortJson)
                    val sortItemsStr = sortObj.optString("subMenuItems")
                    val items = YoutubeItemParser.parseChannelTabs(sortItemsStr)
                    if (items.isNotEmpty()) {
                        sort.title = sortObj.optString("title")
                        sort.item = items
                    }
                }

                // parse itemList
                val itemListJson =
                    JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.contents.itemSectionRenderer.contents.gridRenderer.items", tabObj)
                val itemList = mutableListOf<IChannelItem>()
                if (!TextUtils.isEmpty(itemListJson)) {
                    itemList.addAll(parseItems(JSONArray(itemListJson)))
                }


                // if there are no grid items, parse shelf list
                val shelfList = mutableListOf<IChannelShelfInfo>()
                // Shelves are only a fallback. A response with three grid channels and some
                // shelves gives an itemList of size 3 and an empty shelfList, so callers see
                // exactly one of the two lists filled, or neither.
                if (itemList.isEmpty()) {
                    shelfList.addAll(parseShelves(tabObj))
                }

                tabItem.apply {
                    this.filter = filterList
                    this.sort = sort

                    this.itemList = itemList
                    this.shelfList = shelfList
                }
                return ParseSuccess(tabItem)
            }
        }

        return createErrorResponse(-240003, "content is empty", obj.toString())
    }

    override fun parseMoreResponse(
        requestParam: IRequestChannelTabParam,
        response: String
    ): IBaseResponse<IChannelChannelInfo> {
        // The Channels tab has no continuation pages, so follow-up calls return -240103 with an
        // empty raw response. This code differs from the -240004 the About parser uses.
        return createErrorResponse(-240103, "no more", "")
    }

}
