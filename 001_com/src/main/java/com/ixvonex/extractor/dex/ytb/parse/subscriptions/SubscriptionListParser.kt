/*
 * Parses the subscriptions feed into a list of videos, plus one channel entry for each distinct
 * channel among those videos, and stores the tab's paging token. parseResponse and
 * parseMoreResponse both hand their contents array to parseContents. parseContents clears the
 * tab's token, walks the sections, and collects results in lists that it creates for each call.
 * parseSectionItems appends into those lists and into a shared channel id list, so duplicate
 * channels are removed across all sections of one page but not across separate pages. A
 * continuation item in the contents stores a fresh token through saveContinuation.
 */
package com.ixvonex.extractor.dex.ytb.parse.subscriptions

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ISubscriptionList
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem

import org.json.JSONArray
import org.json.JSONObject

class SubscriptionListParser :
    BaseParser<IRequestSubscriptionParam, ISubscriptionList>() {

    /**
     * Used as the payload of error responses, so failures still expose two empty lists rather than
     * null.
     */
    class EmptySubscriptionList: ISubscriptionList {
        override var channelList: List<IBaseItem> = mutableListOf()
        override var videoList: List<IVideoItem> = mutableListOf()

    }

    // Channel entry built from the channel fields of a video
    class VideoChannelItem(item: VideoItem): IBaseItem {
        override var id: String = item.channelId
        /**
         * A value not starting with "http" is treated as a path on the site and gets the site
         * origin prepended. Full addresses are kept as they are.
         */
        override var url: String = if (item.channelUrl.startsWith("http")) item.channelUrl else "https://www.youtube.com${item.channelUrl}"
        /**
         * A protocol-relative value, one starting with "//", gets "https:" prepended. Values
         * already starting with "http" are kept.
         */
        override var image: String = if (item.channelImage.startsWith("http")) item.channelImage else "https:${item.channelImage}"
        override var title: String = item.channelName
        override var desc: String = ""
        override var contentType: String = "channel"
    }

    /**
     * Wraps the lists after one section pass. parseContents wraps its page-wide result in
     * SubscriptionListData instead.
     */
    class SubscriptionListBundle(override var channelList: List<IBaseItem>,
                                 override var videoList: List<IVideoItem>): ISubscriptionList

    class SubscriptionListData(override var channelList: List<IBaseItem>,
                               override var videoList: List<IVideoItem>) : ISubscriptionList


    /**
     * Adds into the caller's lists rather than new ones, so results from earlier sections stay.
     * For example, videos from channels A, A and B give three videos and two channel entries, A
     * then B. The returned response reflects only this section.
     */
    private fun parseSectionItems(code: Int, jsonObject: JSONObject, videoList: MutableList<IVideoItem>,
                          channelList: MutableList<IBaseItem>, channelIdList: MutableList<String>)
            : IBaseResponse<ISubscriptionList> {
        // The section's videos sit in a grid inside a shelf. A section whose path is empty returns
        // an error without touching the lists.
        val items = JsonStrings.getByPath("itemSectionRenderer.contents.shelfRenderer.content.gridRenderer.items", jsonObject)

        if (TextUtils.isEmpty(items))  {
            return createErrorResponse(code, "items is empty", jsonObject.toString())
        }
        val itemArray = JSONArray(items)
        if (itemArray.length() <= 0) {
            return createErrorResponse(code, "itemArray is empty", jsonObject.toString())
        }
        for (i in 0 until itemArray.length()) {
            val itemObject = itemArray.getJSONObject(i)
            // Items that parseVideo cannot read come back null and are skipped, so neither a video
            // nor a channel is added for them.
            val item: VideoItem? = YoutubeItemParser.parseVideo(itemObject)
            if (item != null) {
                // The item and its menu entries go to parseVideoMenu before the item is stored.
                val menuItems = JsonStrings.getByPath("videoRenderer.menu.menuRenderer.items", itemObject)
                YoutubeItemParser.parseVideoMenu(item, menuItems)
                videoList.add(item)
                // The first video seen for a channel decides that channel entry's id, title, image
                // and url.
                if (!channelIdList.contains(item.channelId)) {
                    channelList.add(VideoChannelItem(item))
                    channelIdList.add(item.channelId)
                }
            }
        }
        return ParseSuccess(
            SubscriptionListBundle(channelList, videoList)
        )
    }
    private fun parseContents(jsonObject: JSONObject, contents: String, code: Int, tabTag: String)
            : IBaseResponse<ISubscriptionList> {
        // A page without a continuation item leaves no token for this tab, which ends paging.
        ParseTagMap.getInstance().put(ParseTagMap.tagContinuationPrefix + tabTag, "")
        ParseTagMap.getInstance().put(ParseTagMap.tagClickTrackingParamsPrefix + tabTag, "")
        // The token is cleared first, so an empty contents string returns an error and also leaves
        // the tab without a token.
        if (TextUtils.isEmpty(contents)) {
            return createErrorResponse(code, "contents is empty", jsonObject.toString())
        }
        val contentArray = JSONArray(contents)
        if (contentArray.length() <= 0) {
            return createErrorResponse(code, "contentArray is empty", jsonObject.toString())
        }

        val channelList = ArrayList<IBaseItem>()
        val videoList = ArrayList<IVideoItem>()
        val channelIdList = mutableListOf<String>()
        // Sections and continuation items can come in any order. Sections fill the lists in
        // response order.
        for (i in 0 until contentArray.length()) {

            val contentObject = contentArray.optJSONObject(i)
            if (contentObject.has("itemSectionRenderer")) {
                parseSectionItems(code, contentObject, videoList, channelList, channelIdList)
            } else if (contentObject.has("continuationItemRenderer")) {
                saveContinuation(contentObject, tabTag)
            }
        }
        // Channel entries come only from videos, so the two lists are empty together. The page
        // fails only when no section produced a video.
        return if (channelList.isEmpty() && videoList.isEmpty()) {
            createErrorResponse(code, "SubscriptionList is null", jsonObject.toString())
        } else {
            ParseSuccess(SubscriptionListData(channelList, videoList))
        }
    }


    // Stores the paging token for the given tab so the next request can continue from it
    private fun saveContinuation(jsonObject: JSONObject, tabTag: String) {
        // Both values come from the same continuation endpoint: the token sits under
        // continuationCommand, with the tracking params beside it.
        val continuation = JsonStrings.getByPath("continuationItemRenderer.continuationEndpoint.continuationCommand.token", jsonObject)
        val clickTrackingParams = JsonStrings.getByPath("continuationItemRenderer.continuationEndpoint.clickTrackingParams", jsonObject)
        ParseTagMap.getInstance().put(ParseTagMap.tagContinuationPrefix + tabTag, continuation)
        ParseTagMap.getInstance().put(ParseTagMap.tagClickTrackingParamsPrefix + tabTag, clickTrackingParams)
    }


    override fun parseResponse(requestParam: IRequestSubscriptionParam,
                               response: String) : IBaseResponse<ISubscriptionList> {
        val jsonObject = JSONObject(response)
        val contents = JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents", jsonObject)
        // First pages report failures with -190000. A malformed contents string makes JSONArray
        // throw JSONException inside parseContents.
        return parseContents(jsonObject, contents, -190000, requestParam.tabTag)
    }
    override fun createErrorResponse(code: Int, msg: String, response: String)
            : ApiResponse<ISubscriptionList> {
        // Each error gets a fresh EmptySubscriptionList together with the raw body.
        return HttpResponse(code, msg, EmptySubscriptionList(), response)
    }

    override fun parseMoreResponse(requestParam: IRequestSubscriptionParam,
                                           response: String): IBaseResponse<ISubscriptionList> {
        val jsonObject = JSONObject(response)
        val continuationItems = JsonStrings.getByPath("onResponseReceivedActions.appendContinuationItemsAction.continuationItems", jsonObject)
        // Follow-up pages read the appended continuation items and report failures with -190100.
        return parseContents(jsonObject, continuationItems, -190100, requestParam.tabTag)
    }
}
