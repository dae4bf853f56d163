/*
 * Turns a channel browse response into an IChannelPlaylistInfo. The first tab whose endpoint URL
 * ends in "/playlists" supplies filter items, an optional sort menu and a grid of playlists, plus
 * a list of shelves read from the same tab's sections. Continuation pages go through
 * parseMoreResponse, which reads only playlist items. parsePlaylists saves any continuation token
 * and click-tracking value in ParseTagMap under keys built from the request's browseId, and
 * ChannelPlaylistRequest reads those same keys when it builds the next-page request. Parse
 * failures come back as an HttpResponse that carries an empty ChannelPlaylistInfo and the raw
 * JSON.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.playlist2

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_playlist.IChannelPlaylistInfo
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.bean.PlaylistItem
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelShelfInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelSortInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_playlist.ChannelPlaylistInfo

import org.json.JSONArray
import org.json.JSONObject

/**
 * com.ixvonex.extractor.dex.ytb.parse.channel.playlist2.ChannelPlaylistParser
 *
 * Fun:
 * 1. parse response to [IChannelPlaylistInfo]
 */

class ChannelPlaylistParser : BaseParser<IRequestChannelTabParam, IChannelPlaylistInfo>() {
    override fun parseResponse(requestParam: IRequestChannelTabParam, response: String): IBaseResponse<IChannelPlaylistInfo> {
        val root = JSONObject(response)
        val itemsResponse = JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs", root)
        // 内容为空
        if (TextUtils.isEmpty(itemsResponse)) return this.createErrorResponse(-240002, "content is empty!", root.toString())
        // JSONArray throws JSONException when the text is not an array, and nothing in this method
        // catches it.
        val tabs = JSONArray(itemsResponse)
        // An empty tabs array returns the same code, -240002, as a missing tabs path, so a caller
        // cannot tell the two cases apart.
        if (tabs.length() == 0) return this.createErrorResponse(-240002, "content is empty!", root.toString())

        var playlistInfo: ChannelPlaylistInfo
        tabs.apply {
            var index = 0
            val length = this.length()
            // Tabs are scanned in order and the return inside the match ends the loop, so only the
            // first matching tab is parsed and later tabs are ignored. If no tab matches, the
            // method falls through to the error at the end.
            while (index < length) {
                val objTab = this.getJSONObject(index)
                // Matching is done on the URL suffix alone, so a URL such as "/x/playlists"
                // selects the tab and "/x/videos" does not.
                if (JsonStrings.getByPath("tabRenderer.endpoint.commandMetadata.webCommandMetadata.url", objTab).endsWith("/playlists")) {
                    playlistInfo = ChannelPlaylistInfo()
                    // parse filter
                    val filterResponse = JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.subMenu.channelSubMenuRenderer.contentTypeSubMenuItems", objTab)
                    val filters = YoutubeItemParser.parseChannelTabs(filterResponse)
                    // parse sort
                    val sortInfo = ChannelSortInfo()
                    val sortResponse = JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.subMenu.channelSubMenuRenderer.sortSetting.sortFilterSubMenuRenderer", objTab)
                    // The sort menu is optional. The title and items are set together and only
                    // when the sub-menu has items, so otherwise sortInfo stays a default
                    // ChannelSortInfo.
                    if (sortResponse.isNotEmpty()) {
                        val objSortResponse = JSONObject(sortResponse)
                        val sortItems = YoutubeItemParser.parseChannelTabs(objSortResponse.optString("subMenuItems"))
                        if (sortItems.isNotEmpty()) {
                            val sortTitle = objSortResponse.optString("title")
                            sortInfo.title = sortTitle
                            sortInfo.item = sortItems
                        }
                    }

                    // parse playlist
                    val playlists: MutableList<IPlaylistItem> = arrayListOf()
                    val itemsResponse1 = JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.contents.itemSectionRenderer.contents.gridRenderer.items", objTab)
                    // playlistInfo is passed in so that parsePlaylists can set hasMorePlaylists on
                    // the same object this method returns.
                    if (!TextUtils.isEmpty(itemsResponse1)) playlists.addAll(parsePlaylists(JSONArray(itemsResponse1), requestParam, playlistInfo))

                    // parse shelves
                    val shelves: MutableList<IChannelShelfInfo> = arrayListOf()
                    if (playlistInfo.itemList.isEmpty()) shelves.addAll(parseShelves(objTab))

                    // These fields are assigned after all parsing is done. hasMorePlaylists was
                    // already set during parsePlaylists and is not touched here.
                    playlistInfo.filter = filters
                    playlistInfo.sort = sortInfo
                    playlistInfo.itemList = playlists
                    playlistInfo.shelfList = shelves

                    // The return sits inside the loop, so parsing stops at the first playlists
                    // tab.
                    return ParseSuccess(playlistInfo)
                }
                index++
            }
        }
        return this.createErrorResponse(-240002, "content is empty!", root.toString())
    }

    /**
     * The error payload is a freshly built ChannelPlaylistInfo rather than null, so callers always
     * get a data object along with the code and the raw response.
     */
    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<IChannelPlaylistInfo> {
        return HttpResponse(code, msg, ChannelPlaylistInfo(), response)
    }

    /**
     * Handles a continuation page. Its error code, -240102, differs from the first page's -240002.
     * The result carries only itemList and hasMorePlaylists; filter, sort and shelves stay as
     * constructed.
     */
    override fun parseMoreResponse(requestParam: IRequestChannelTabParam, response: String): IBaseResponse<IChannelPlaylistInfo> {
        val root = JSONObject(response)
        val itemsResponse = JsonStrings.getByPath("onResponseReceivedActions.appendContinuationItemsAction.continuationItems", root)
        // 内容为空
        if (TextUtils.isEmpty(itemsResponse)) return this.createErrorResponse(-240102, "content is empty!", root.toString())

        val playlistInfo = ChannelPlaylistInfo()
        playlistInfo.itemList = parsePlaylists(JSONArray(itemsResponse), requestParam, playlistInfo)
        return ParseSuccess(playlistInfo)
    }

    /**
     * Each record becomes a playlist when parsePlaylist returns non-null; any other record is
     * treated as a continuation record. For example, 30 playlist records followed by one
     * continuation record give 30 items, a stored token and hasMorePlaylists = true.
     */
    private fun parsePlaylists(records: JSONArray, requestParam: IRequestChannelTabParam, playlistInfo: ChannelPlaylistInfo): MutableList<IPlaylistItem> {
        val temp: MutableList<IPlaylistItem> = arrayListOf()
        var index = 0
        val length = records.length()
        while (index < length) {
            val objItem = records.getJSONObject(index)
            val playlist = YoutubeItemParser.parsePlaylist(objItem)
            if (playlist != null) {
                temp.add(playlist)
            } else {
                // 解析 more token
                val continuationToken = JsonStrings.getByPath("continuationItemRenderer.continuationEndpoint.continuationCommand.token", objItem)
                val clickTrackingParams = JsonStrings.getByPath("continuationItemRenderer.continuationEndpoint.clickTrackingParams", objItem)
                // Appending browseId to the tag keeps each channel's token apart.
                // ChannelPlaylistRequest.fillParams reads this exact key when isRequestMore is
                // set.
                ParseTagMap.getInstance().put(ParseTagMap.channelTabPlaylistContinuationTag + requestParam.browseId, continuationToken)
                ParseTagMap.getInstance().put(ParseTagMap.channelTabPlaylistClickTrackingParamTag + requestParam.browseId, clickTrackingParams)
                // Every non-playlist record overwrites both map entries and this flag, so the last
                // such record decides the outcome. If that record has no token, hasMorePlaylists
                // becomes false.
                playlistInfo.hasMorePlaylists = !TextUtils.isEmpty(continuationToken)
            }
            index++
        }
        return temp
    }

    /**
     * Reads each section's itemSectionRenderer.contents.shelfRenderer. Sections without one are
     * skipped, and shelves that yield no playlists are dropped because parseShelf returns null for
     * them.
     */
    private fun parseShelves(objTab: JSONObject): MutableList<IChannelShelfInfo> {
        val temp: MutableList<IChannelShelfInfo> = arrayListOf()
        val shelvesResponse = JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.contents", objTab)
        if (!TextUtils.isEmpty(shelvesResponse)) {
            val records = JSONArray(shelvesResponse)
            var index = 0
            val length = records.length()
            while (index < length) {
                val itemResponse = records.getJSONObject(index)
                val shelves = JsonStrings.getByPath("itemSectionRenderer.contents.shelfRenderer", itemResponse)
                if (!TextUtils.isEmpty(shelves)) {
                    val objShelf = JSONObject(shelves)
                    val shelf = parseShelf(objShelf)
                    if (shelf != null) {
                        temp.add(shelf)
                    }
                }
                index++
            }
        }
        return temp
    }

    /**
     * Collects the shelf header and endpoint fields, then keeps only the horizontal-list items
     * that contain a gridPlaylistRenderer. Each whole item object, not the inner renderer, is
     * passed to parsePlaylist, just as grid items are.
     */
    private fun parseShelf(objRecord: JSONObject): IChannelShelfInfo? {
        val title = YoutubeItemParser.joinRunsText(JsonStrings.getByPath("title.runs", objRecord))
        val subTitle = JsonStrings.getByPath("subtitle.simpleText", objRecord)
        val clickTrackingParams = JsonStrings.getByPath("endpoint.clickTrackingParams", objRecord)
        val url = JsonStrings.getByPath("endpoint.commandMetadata.webCommandMetadata.url", objRecord)
        val apiUrl = JsonStrings.getByPath("endpoint.commandMetadata.webCommandMetadata.apiUrl", objRecord)
        val browseId = JsonStrings.getByPath("endpoint.browseEndpoint.browseId", objRecord)
        val itemsResponse = JsonStrings.getByPath("content.horizontalListRenderer.items", objRecord)
        val itemList: MutableList<PlaylistItem> = arrayListOf()
        var infoType = ""
        if (!TextUtils.isEmpty(itemsResponse)) {
            val records = JSONArray(itemsResponse)
            var index = 0
            val length = records.length()
            while (index < length) {
                val itemResponse = records.getJSONObject(index)
                val playlistResponse = JsonStrings.getByPath("gridPlaylistRenderer", itemResponse)
                if (!TextUtils.isEmpty(playlistResponse)) {
                    // infoType is set as soon as a gridPlaylistRenderer is seen, even if
                    // parsePlaylist then returns null. A shelf with no parsed items is discarded
                    // in any case.
                    infoType = "playlist"
                    val playlist = YoutubeItemParser.parsePlaylist(itemResponse)
                    if (playlist != null) itemList.add(playlist)
                }
                index++
            }
        }
        // Returning null instead of an empty shelf lets parseShelves drop shelves that contain no
        // playlists.
        return if (itemList.isNotEmpty()) {
            ChannelShelfInfo().also {
                it.title = title
                it.subTitle = subTitle
                it.infoType = infoType
                it.actionType = "playlist"
                it.clickTrackingParams = clickTrackingParams
                it.url = url
                it.apiUrl = apiUrl
                it.browseId = browseId
                it.itemList = itemList
            }
        } else {
            null
        }
    }
}
