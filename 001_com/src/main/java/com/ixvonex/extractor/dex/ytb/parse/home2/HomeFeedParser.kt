/*
 * Parses the first page and later pages of a home feed tab into video items. parseResponse accepts
 * either raw JSON or an HTML page with the initial data embedded, and records page-wide values
 * such as the logo endpoint, csn and visitorData in the shared ParseTagMap singleton. Both parse
 * methods walk a contents array, turning richItemRenderer entries into videos through addItem and
 * handing continuationItemRenderer entries to YoutubeItemParser, which keeps the next-page token
 * keyed by tabTag. parseMoreResponse then compares that token with its value before parsing to
 * decide whether paging has ended.
 */
package com.ixvonex.extractor.dex.ytb.parse.home2

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.log.LogSender

import org.json.JSONArray
import org.json.JSONObject

class HomeFeedParser : BaseParser<IRequestHomeParam, List<IBaseItem>>() {

    override fun parseResponse(
        requestParam: IRequestHomeParam,
        response: String
    ): IBaseResponse<List<IBaseItem>> {
        try {
            var accountResponse = response
            // A body that does not start with a brace is treated as an HTML page, and the JSON
            // object is cut out after one of two assignment forms, tried in turn.
            if (!accountResponse.startsWith("{")) {
                val accountObject = JsonStrings.extractJsonObject(
                    response,
                    "window[\"ytInitialData\"] = "
                ) ?: JsonStrings.extractJsonObject(
                    response,
                    "var ytInitialData = "
                )
                if (accountObject == null) {
                    return createErrorResponse(
                        -100000,
                        "feature response is empty, accountResponse is empty",
                        response
                    )
                }
                // The extracted object is turned back into text so the rest of the method handles
                // both kinds of input the same way.
                accountResponse = accountObject.toString()
            }
            val jsonObj = JSONObject(accountResponse)

            val logoEndpointKey = JsonStrings.getByPath(
                "topbar.desktopTopbarRenderer.logo.topbarLogoRenderer.endpoint",
                jsonObj
            )

            val logoEndpointParamsKey = JsonStrings.getByPath(
                "topbar.desktopTopbarRenderer.logo.topbarLogoRenderer.trackingParams",
                jsonObj
            )
            // Both logo values are put without an emptiness check, unlike csn and visitorData
            // below.
            ParseTagMap.getInstance().put(ParseTagMap.cookieEndpointKey, logoEndpointKey)
            ParseTagMap.getInstance()
                .put(ParseTagMap.cookieTrackingParamsKey, logoEndpointParamsKey)

            val contents = JsonStrings.getByPath(
                "contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.richGridRenderer.contents",
                jsonObj
            )
            if (TextUtils.isEmpty(contents)) {
                return createErrorResponse(
                    -100000,
                    "contents is empty",
                    jsonObj.toString()
                )
            }
            val contentArray = JSONArray(contents)
            // An array with no elements is reported separately from a missing path, both with the
            // same code.
            if (contentArray.length() <= 0) {
                return createErrorResponse(
                    -100000,
                    "contentArray is empty",
                    jsonObj.toString()
                )
            }
            val contextExtData = JsonStrings.getByPath(
                "responseContext.webResponseContextExtensionData",
                jsonObj
            )
            // csn and visitorData are stored only when present, so a response lacking them leaves
            // earlier values in the map untouched.
            if (!TextUtils.isEmpty(contextExtData)) {
                val con = JSONObject(contextExtData)
                val csn =
                    JsonStrings.getByPath(
                        "ytConfigData.csn",
                        con
                    )
                if (!TextUtils.isEmpty(csn)) {
                    ParseTagMap.getInstance().put(ParseTagMap.csnKey, csn)
                }
                val visitorData =
                    JsonStrings.getByPath(
                        "ytConfigData.visitorData",
                        con
                    )
                if (!TextUtils.isEmpty(visitorData)) {
                    ParseTagMap.getInstance()
                        .put(ParseTagMap.visitorDataKey, visitorData)
                }
            }

            val itemList = ArrayList<IBaseItem>()
            // Entries that are neither videos nor continuations, and videos that addItem cannot
            // parse, are skipped without error, so the returned list may be shorter than the array
            // or even empty.
            for (i in 0 until contentArray.length()) {
                val jsonItem = contentArray.getJSONObject(i)
                if (jsonItem.has("richItemRenderer")) {
                    addItem(jsonItem, itemList)
                } else if (jsonItem.has("continuationItemRenderer")) {
                    YoutubeItemParser
                        .saveContinuationToken(
                            jsonItem,
                            requestParam.tabTag
                        )
                }
            }

            // The next-page token and click tracking params are read from the map under
            // tab-specific keys after the loop, once saveContinuationToken has had its chance to
            // run.
            val nextToken =
                ParseTagMap.getInstance()
                    .get(ParseTagMap.tagContinuationPrefix + requestParam.tabTag) as? String
            val clickTrackParams =
                ParseTagMap.getInstance()
                    .get(ParseTagMap.tagClickTrackingParamsPrefix + requestParam.tabTag) as? String

            // A missing token or tracking value does not fail the parse; the whole JSON is sent to
            // LogSender in the background and the items are still returned.
            if (TextUtils.isEmpty(nextToken) || TextUtils.isEmpty(clickTrackParams)) {
                val logSender = LogSender()
                logSender.sendLog(jsonObj.toString(), "feature no continuation params")
            }

            return ParseSuccess(itemList)
        } catch (e: Exception) {
            e.printStackTrace()
            return createErrorResponse(
                -10010000,
                "feature parse exception, tag = ${requestParam.tabTag}, ${e.javaClass.simpleName}",
                response
            )
        }
    }

    override fun parseMoreResponse(
        requestParam: IRequestHomeParam,
        response: String
    ): IBaseResponse<List<IBaseItem>> {
        try {
            val jsonObj = JSONObject(response)
            val contents =
                JsonStrings.getByPath(
                    "onResponseReceivedActions.appendContinuationItemsAction.continuationItems",
                    jsonObj
                )
            if (TextUtils.isEmpty(contents)) {
                return createErrorResponse(
                    -100100,
                    "contents is empty",
                    jsonObj.toString()
                )
            }
            val contentArray = JSONArray(contents)
            if (contentArray.length() <= 0) {
                return createErrorResponse(
                    -100100,
                    "continuationItemArray is empty",
                    jsonObj.toString()
                )
            }
            // The token is captured before the loop so the check after it can tell whether this
            // page brought a new one.
            val oldToken =
                ParseTagMap.getInstance()
                    .get(ParseTagMap.tagContinuationPrefix + requestParam.tabTag)

            val itemList = ArrayList<IBaseItem>()
            for (item in 0 until contentArray.length()) {
                val jsonItem = contentArray.getJSONObject(item)
                if (jsonItem.has("richItemRenderer")) {
                    addItem(jsonItem, itemList)
                } else if (jsonItem.has("continuationItemRenderer")) {
                    YoutubeItemParser
                        .saveContinuationToken(
                            jsonItem,
                            requestParam.tabTag
                        )
                }
            }

            // 如果没有解析到新的token, 清空continuation参数
            if (oldToken == ParseTagMap.getInstance()
                    .get(ParseTagMap.tagContinuationPrefix + requestParam.tabTag)
            ) {
                // If the token is unchanged, for example it stays X because no
                // continuationItemRenderer was found or the server repeated X, both entries are
                // set to empty strings; a new token different from X leaves them as written.
                ParseTagMap.getInstance()
                    .put(ParseTagMap.tagContinuationPrefix + requestParam.tabTag, "")
                ParseTagMap.getInstance()
                    .put(ParseTagMap.tagClickTrackingParamsPrefix + requestParam.tabTag, "")
            }
            return ParseSuccess(itemList)
        } catch (e: Exception) {
            e.printStackTrace()
            return createErrorResponse(
                -10010000,
                "tag = ${requestParam.tabTag}, ${e.javaClass.simpleName}",
                response
            )
        }
    }

    /**
     * Failures return an empty list, never null, alongside the raw text.
     */
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<List<IBaseItem>> {
        return HttpResponse(code, msg, emptyList(), response)
    }

    /**
     * Adds at most one video per entry; an entry without richItemRenderer.content, or one that
     * parseVideo rejects, adds nothing.
     */
    private fun addItem(jsonObj: JSONObject, list: MutableList<IBaseItem>) {
        val richRenderer =
            JsonStrings.getByPath(
                "richItemRenderer.content",
                jsonObj
            )
        if (TextUtils.isEmpty(richRenderer)) {
            return
        }
        val descContentObject = JSONObject(richRenderer)
        val descVideoItem =
            YoutubeItemParser
                .parseVideo(descContentObject)
        if (descVideoItem != null) {
            // The menu path starts again from the outer entry, so it reaches the same content
            // object and then its videoRenderer menu items.
            val menuItems =
                JsonStrings.getByPath(
                    "richItemRenderer.content.videoRenderer.menu.menuRenderer.items",
                    jsonObj
                )
            YoutubeItemParser
                .parseVideoMenu(descVideoItem, menuItems)
            list.add(descVideoItem)
        }
    }
}
