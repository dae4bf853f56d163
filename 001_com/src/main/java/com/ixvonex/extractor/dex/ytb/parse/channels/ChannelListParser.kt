/*
 * Turns browse responses for the channels feed into lists of channel items and stores a paging
 * token for each tab along the way. parseResponse handles a first page: it finds the section list,
 * stores the older style of continuation data, then passes the section contents to parseItems.
 * parseMoreResponse handles a follow-up page: it clears the tab's token and passes the appended
 * continuation items to parseItems. parseItems collects channels from shelf sections and, whenever
 * it meets a continuation item, overwrites the tab's token. Tokens sit in the shared ParseTagMap,
 * keyed by a prefix plus the tab tag.
 */
package com.ixvonex.extractor.dex.ytb.parse.channels

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser

import org.json.JSONArray
import org.json.JSONObject

class ChannelListParser :
    BaseParser<IRequestSubscriptionParam, List<IChannelItem>>() {

    /**
     * Both entry points use this method. jsonObject serves only as the raw body of error
     * responses, and code is the caller's error code. The result is a success even when no section
     * yields a channel, as long as contents is a non-empty array.
     */
    private fun parseItems(
        jsonObject: JSONObject,
        code: Int,
        contents: String,
        tabTag: String,
    ): IBaseResponse<List<IChannelItem>> {
        // Empty contents fail before any parsing. Malformed text makes the JSONArray constructor
        // throw JSONException, which is not caught here.
        if (TextUtils.isEmpty(contents)) {
            return createErrorResponse(code, "contents is empty", jsonObject.toString())
        }
        val contentArray = JSONArray(contents)
        if (contentArray.length() <= 0) {
            return createErrorResponse(code, "contentArray is empty", jsonObject.toString())
        }
        val channels = mutableListOf<IChannelItem>()
        // Each element must be a JSON object, because getJSONObject throws otherwise. Elements
        // with neither renderer key are skipped.
        for (i in 0 until contentArray.length()) {
            val contentObject = contentArray.getJSONObject(i)
            if (contentObject.has("itemSectionRenderer")) {
                // The dotted path reaches the channel entries inside a single shelf. A section
                // whose path resolves to nothing adds no channels, and the loop moves on.
                val items = JsonStrings.getByPath(
                    "itemSectionRenderer.contents.shelfRenderer.content.expandedShelfContentsRenderer.items",
                    contentObject
                )
                if (!TextUtils.isEmpty(items)) {
                    val itemArray = JSONArray(items)
                    if (itemArray.length() <= 0) {
                        continue
                    }
                    for (j in 0 until itemArray.length()) {
                        val itemObject = itemArray.getJSONObject(j)
                        // Entries that parseChannel cannot read come back null and are dropped, so
                        // the list can be shorter than the item array.
                        val item = YoutubeItemParser.parseChannel(itemObject)

                        if (item != null) {
                            channels.add(item)
                        }
                    }
                }

            } else if (contentObject.has("continuationItemRenderer")) {
                val continuationEndpoint = JsonStrings.getByPath(
                    "continuationItemRenderer.continuationEndpoint",
                    contentObject
                )
                if (!TextUtils.isEmpty(continuationEndpoint)) {
                    // The continuation token is stored as a side effect while parsing. A page
                    // without a continuation item leaves no token for this tab, which ends paging.
                    saveContinuationCommand(JSONObject(continuationEndpoint), tabTag)
                }

            }
        }
        // Channels keep response order: section order first, then item order within each section.
        return ParseSuccess(channels)
    }


    // Stores the paging token for the given tab so the next request can continue from it
    private fun saveContinuation(jsonObject: JSONObject, tabTag: String) {
        // Reads the older paging shape, found under continuations.nextContinuationData inside the
        // section list itself.
        val continuation =
            JsonStrings.getByPath("continuations.nextContinuationData.continuation", jsonObject)
        val clickTrackingParams =
            JsonStrings.getByPath(
                "continuations.nextContinuationData.clickTrackingParams",
                jsonObject
            )
        // Both keys are written even when a path is missing, so the lookup's result for absent
        // data replaces any earlier token.
        ParseTagMap.getInstance()
            .put(ParseTagMap.tagContinuationPrefix + tabTag, continuation)
        ParseTagMap.getInstance()
            .put(ParseTagMap.tagClickTrackingParamsPrefix + tabTag, clickTrackingParams)
    }

    /**
     * Reads the newer paging shape from a continuation endpoint. The token sits under
     * continuationCommand, and clickTrackingParams sits at the endpoint's top level.
     */
    private fun saveContinuationCommand(jsonObject: JSONObject, tabTag: String) {
        val continuation =
            JsonStrings.getByPath("continuationCommand.token", jsonObject)
        val clickTrackingParams =
            JsonStrings.getByPath(
                "clickTrackingParams",
                jsonObject
            )
        ParseTagMap.getInstance()
            .put(ParseTagMap.tagContinuationPrefix + tabTag, continuation)
        ParseTagMap.getInstance()
            .put(ParseTagMap.tagClickTrackingParamsPrefix + tabTag, clickTrackingParams)
    }


    override fun parseResponse(
        requestParam: IRequestSubscriptionParam,
        response: String,
    ): IBaseResponse<List<IChannelItem>> {

        // Throws JSONException if the body is not a JSON object.
        val jsonObject = JSONObject(response)
        val sectionListRenderer = JsonStrings.getByPath(
            "contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer",
            jsonObject
        )
        // Without a section list there is nothing to parse, so the error carries -200000 and the
        // full body.
        if (TextUtils.isEmpty(sectionListRenderer)) {
            return createErrorResponse(
                -200000,
                "sectionListRenderer is empty",
                jsonObject.toString()
            )
        }
        val sectionListRendererJsonObject = JSONObject(sectionListRenderer)

        // This runs before parseItems. A continuation item found in contents then overwrites the
        // value stored here, so the newer token wins.
        saveContinuation(sectionListRendererJsonObject, requestParam.tabTag)
        val contents = JsonStrings.getByPath("contents", sectionListRendererJsonObject)
        return parseItems(jsonObject, -200000, contents, requestParam.tabTag)
    }

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String,
    ): ApiResponse<List<IChannelItem>> {
        // Error results still carry an empty, non-null list plus the raw response.
        return HttpResponse(code, msg, mutableListOf(), response)
    }

    override fun parseMoreResponse(
        requestParam: IRequestSubscriptionParam, response: String,
    ): IBaseResponse<List<IChannelItem>> {
        val jsonObject = JSONObject(response)
        val continuationItems = JsonStrings.getByPath(
            "onResponseReceivedActions.appendContinuationItemsAction.continuationItems",
            jsonObject
        )
        // The token of the previous page is dropped first, so a page without a continuation item
        // ends paging for this tab.
        ParseTagMap.getInstance()
            .put(ParseTagMap.tagContinuationPrefix + requestParam.tabTag, "")
        ParseTagMap.getInstance()
            .put(ParseTagMap.tagClickTrackingParamsPrefix + requestParam.tabTag, "")
        // Follow-up pages report failures with -201000, while first pages use -200000.
        return parseItems(
            jsonObject, -201000,
            continuationItems, requestParam.tabTag
        )
    }

}
