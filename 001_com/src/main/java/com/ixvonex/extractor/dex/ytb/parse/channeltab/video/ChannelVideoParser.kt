/*
 * Turns channel Videos tab JSON into IChannelVideoInfo results. parseResponse looks for the tab
 * whose url ends in /videos, gathers that tab's filter and sort menus, and hands its grid items to
 * parseVideos. parseMoreResponse hands continuation items straight to parseVideos. Both paths meet
 * in parseVideos, which writes the next-page token into ParseTagMap, so a first load must run
 * before a more request can find a token.
 */
package com.ixvonex.extractor.dex.ytb.parse.channeltab.video

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_video.IChannelVideoInfo
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelSortInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_video.ChannelVideoInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses a channel's Videos tab on first load and its continuation pages; the next-page token is
 * kept in ParseTagMap keyed by browseId, where ChannelTabRequest reads it back.
 */
class ChannelVideoParser : BaseParser<IRequestChannelTabParam, IChannelVideoInfo>() {
    /**
     * Each failed check returns an error response that carries the raw JSON instead of throwing,
     * but response text that is not valid JSON still throws from the JSONObject constructor.
     */
    override fun parseResponse(requestParam: IRequestChannelTabParam, response: String): IBaseResponse<IChannelVideoInfo> {
        val rootObject = JSONObject(response)
        val tabs = JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs", rootObject)
        // An empty path result counts as missing tabs, and it is checked before JSONArray parses
        // it.
        if (TextUtils.isEmpty(tabs)) {
            return createErrorResponse(-240001, "content is empty!", rootObject.toString())
        }
        val tabsArray = JSONArray(tabs)
        if (tabsArray.length() == 0) {
            return createErrorResponse(-240001, "content is empty!", rootObject.toString())
        }
        var i = 0
        val len: Int = tabsArray.length()
        while (i < len) {
            val tabObject: JSONObject = tabsArray.getJSONObject(i)
            val url = JsonStrings.getByPath("tabRenderer.endpoint.commandMetadata.webCommandMetadata.url", tabObject)
            // Only the first tab whose url ends in /videos is used. For example, with tabs Home,
            // Videos and Shorts the loop returns at index 1 and never reaches Shorts. If no tab
            // matches, control falls through to the error after the loop.
            if (url.endsWith("/videos")) {
                val contentSubItems =
                    JsonStrings.getByPath(
                        "tabRenderer.content.sectionListRenderer.subMenu.channelSubMenuRenderer.contentTypeSubMenuItems",
                        tabObject
                    )
                val filterList: MutableList<IChannelTabInfo> = YoutubeItemParser.parseChannelTabs(contentSubItems)
                val sortInfoTemp = JsonStrings.getByPath(
                    "tabRenderer.content.sectionListRenderer.subMenu.channelSubMenuRenderer.sortSetting.sortFilterSubMenuRenderer",
                    tabObject
                )
                val sortInfo = ChannelSortInfo()
                // sortInfo stays a blank ChannelSortInfo unless the sort menu exists and yields at
                // least one item, and title and item are set together.
                if (sortInfoTemp.isNotEmpty()) {
                    val sortRootObject = JSONObject(sortInfoTemp)
                    val subSortMenuItems = sortRootObject.optString("subMenuItems")
                    val sortList: MutableList<IChannelTabInfo> = YoutubeItemParser.parseChannelTabs(subSortMenuItems)
                    if (sortList.isNotEmpty()) {
                        sortInfo.title = sortRootObject.optString("title")
                        sortInfo.item = sortList
                    }
                }
                val videoListTemp = JsonStrings.getByPath(
                    "tabRenderer.content.sectionListRenderer.contents.itemSectionRenderer.contents.gridRenderer.items",
                    tabObject
                )
                // A Videos tab with no grid items returns code 200, unlike the -240001 used when
                // the tabs or the Videos tab are missing.
                if (TextUtils.isEmpty(videoListTemp)) {
                    return createErrorResponse(200, "content is empty!", rootObject.toString())
                }
                val videoListArray = JSONArray(videoListTemp)
                if (videoListArray.length() == 0) {
                    return createErrorResponse(200, "content is empty!", rootObject.toString())
                }
                val result = ChannelVideoInfo()
                parseVideos(videoListArray, result, requestParam)
                result.sort = sortInfo
                result.filter = filterList
                return ParseSuccess(result)
            }
            ++i
        }
        return createErrorResponse(-240001, "content is empty!", rootObject.toString())
    }

    /**
     * Continuation pages keep their items under onResponseReceivedActions and carry no sort or
     * filter data, so the result holds only the items and hasMoreVideos.
     */
    override fun parseMoreResponse(requestParam: IRequestChannelTabParam, response: String): IBaseResponse<IChannelVideoInfo> {
        val rootObject = JSONObject(response)
        val resultsTemp = JsonStrings.getByPath(
            "onResponseReceivedActions.appendContinuationItemsAction.continuationItems",
            rootObject
        )
        if (TextUtils.isEmpty(resultsTemp)) {
            return createErrorResponse(-240101, "content is empty!", rootObject.toString())
        }
        val resultsArray = JSONArray(resultsTemp)
        if (resultsArray.length() == 0) {
            return createErrorResponse(-240101, "content is empty!", rootObject.toString())
        }
        return ParseSuccess(parseVideos(resultsArray, ChannelVideoInfo(), requestParam))
    }

    /**
     * Fills result in place and also returns it. Any entry that YoutubeItemParser.parseVideo
     * rejects is read as a continuation entry. For example, 30 videos plus one such entry give 30
     * items, store that entry's token and tracking params, and set hasMoreVideos to true.
     */
    private fun parseVideos(
        videoListArray: JSONArray,
        result: IChannelVideoInfo,
        requestParam: IRequestChannelTabParam
    ): IChannelVideoInfo {
        var hasMoreVideos = false
        val itemList: MutableList<VideoItem> = ArrayList()
        var i = 0
        val l = videoListArray.length()
        while (i < l) {
            val `object` = videoListArray.getJSONObject(i)
            val videoItem: VideoItem? = YoutubeItemParser.parseVideo(`object`)
            if (videoItem != null) {
                itemList.add(videoItem)
            }else {
                // A non-video entry carries the continuation of the next page
                val continuationToken = JsonStrings.getByPath(
                    "continuationItemRenderer.continuationEndpoint.continuationCommand.token", `object`
                )
                val trackingParams = JsonStrings.getByPath("continuationItemRenderer.continuationEndpoint.clickTrackingParams", `object`)
                // The keys join each tag with browseId, which are the same keys ChannelTabRequest
                // reads. Each non-video entry overwrites them, and a page with no such entry
                // leaves the previous page's values in place.
                ParseTagMap.getInstance()[ParseTagMap.channelTabVideoContinuationTag.plus(requestParam.browseId)] = continuationToken
                ParseTagMap.getInstance()[ParseTagMap.channelTabVideoClickTrackingParamTag.plus(requestParam.browseId)] =
                    trackingParams
                // Follows the last non-video entry only; with no such entry, hasMoreVideos stays
                // false.
                hasMoreVideos = !TextUtils.isEmpty(continuationToken)
            }
            ++i
        }
        result.hasMoreVideos = hasMoreVideos
        result.itemList = itemList
        return result
    }

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<IChannelVideoInfo> {
        // The error result carries an empty ChannelVideoInfo plus the raw response text.
        return HttpResponse(code, msg, ChannelVideoInfo(), response)
    }
}
