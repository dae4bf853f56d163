/*
 * Turns a channel's HTML page, or a continuation JSON reply, into an IChannelInfo. parseResponse
 * pulls the ytInitialData object out of the page, reads the channel header and metadata, and
 * collects videos from the first tab that has sections. parseMoreResponse reads one appended batch
 * of items from a continuation reply. Paging state lives in the shared ParseTagMap, under
 * continuation and click-tracking keys suffixed with the tab tag. Each parse clears both keys,
 * saveNextContinuation or saveContinuation then writes any token it finds, and the result's
 * hasMoreVideo reads the token back at construction.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IChannelInfo
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestChannelParam
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser

import org.json.JSONArray
import org.json.JSONObject

class ChannelInfoParser : BaseParser<IRequestChannelParam, IChannelInfo>() {

    /**
     * Expects the raw page text. Returns ParseSuccess with a ChannelInfoFull when ytInitialData
     * and a non-empty tabs array are found. Otherwise it returns an error with code -240000, whose
     * raw text is the extracted JSON, or the whole response when no JSON was extracted.
     */
    override fun parseResponse(
        requestParam: IRequestChannelParam,
        response: String
    ): IBaseResponse<IChannelInfo> {
        // A page without a continuation leaves no token for this tab, which ends paging.
        ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag] = ""
        // The click-tracking key is cleared together with the token, so a value left over from an
        // earlier page never pairs with a new token.
        ParseTagMap.getInstance()[ParseTagMap.tagClickTrackingParamsPrefix + requestParam.tabTag] = ""
        // A null result takes the final else branch, which returns the no-response error with the
        // raw page.
        val json = JsonStrings.extractJsonObject(response, "var ytInitialData = ")
        return if (json != null) {
            val jsonObject = JSONObject(json.toString())
            val tabsJson =
                JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs", jsonObject)

            if (TextUtils.isEmpty(tabsJson)) return createErrorResponse(
                -240000,
                "tabs is empty",
                json.toString()
            )
            // getByPath yields the tabs as JSON text, which is parsed again here into a JSONArray.
            val tabArray = JSONArray(tabsJson)
            if (tabArray.length() > 0) {
                val headerJson =
                    JsonStrings.getByPath("header.c4TabbedHeaderRenderer", jsonObject)
                // The header id, title and avatar are read before the tab loop because every
                // parsed video is stamped with them.
                val header: JSONObject = JSONObject(headerJson)
                val id = header.optString("channelId")
                val title = header.optString("title")
                val avatarJson = JsonStrings.getByPath("avatar.thumbnails", header)
                val avatar = YoutubeItemParser.parseThumbnailUrl(avatarJson)
                // This is overwritten for every tab visited. It ends as the url of the tab where
                // the loop breaks, or of the last tab if no tab has sections. For tabs [A without
                // sections, B with sections, C], it ends as B's url and C is never read.
                var contentType = ""
                val videoList = ArrayList<IVideoItem>()
                val tabArrayLength = tabArray.length()
                for (index in 0 until tabArrayLength) {
                    val tabJsonObject = tabArray.getJSONObject(index)
                    contentType =
                        JsonStrings.getByPath("tabRenderer.endpoint.commandMetadata.webCommandMetadata.url", tabJsonObject)
                    val sectionsJson =
                        JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.contents", tabJsonObject)
                    // A tab without a section list is skipped without ending the loop, so a later
                    // tab can still supply the videos.
                    if (TextUtils.isEmpty(sectionsJson)) continue
                    val sectionsArray = JSONArray(sectionsJson)
                    if (sectionsArray.length() > 0) {
                        val sectionsArrayLength = sectionsArray.length()
                        for (i in 0 until sectionsArrayLength) {
                            val sectionJsonObject = sectionsArray.getJSONObject(i)
                            val itemSectionJson =
                                JsonStrings.getByPath("itemSectionRenderer.contents", sectionJsonObject)
                            if (TextUtils.isEmpty(itemSectionJson)) continue
                            val itemSectionArray = JSONArray(itemSectionJson)

                            if (itemSectionArray.length() > 0) {
                                val itemSectionArrayLength = itemSectionArray.length()
                                for (k in 0 until itemSectionArrayLength) {
                                    val itemSection = itemSectionArray.getJSONObject(k)
                                    // A grid section may carry a continuations list, and only its
                                    // first entry is used. It is stored before the grid's items
                                    // are read, so a continuationItemRenderer among those items
                                    // overwrites it.
                                    val continuationsJson =
                                        JsonStrings.getByPath("gridRenderer.continuations", itemSection)
                                    if (!TextUtils.isEmpty(continuationsJson)) {
                                        val continuationsArray = JSONArray(continuationsJson)
                                        val nextContinuations =
                                            continuationsArray.getJSONObject(0)
                                        saveNextContinuation(
                                            nextContinuations,
                                            requestParam.tabTag
                                        )
                                    }

                                    // Grid items are tried first and a horizontal shelf second; a
                                    // section with neither is skipped.
                                    var itemsJson =
                                        JsonStrings.getByPath("gridRenderer.items", itemSection)
                                    if (TextUtils.isEmpty(itemsJson)) {
                                        itemsJson =
                                            JsonStrings.getByPath("shelfRenderer.content.horizontalListRenderer.items", itemSection)
                                    }
                                    if (TextUtils.isEmpty(itemsJson)) continue
                                    val itemsArray = JSONArray(itemsJson)
                                    if (itemsArray.length() <= 0) continue
                                    val itemObjectLength = itemsArray.length()
                                    for (j in 0 until itemObjectLength) {
                                        val itemObject: JSONObject = itemsArray.getJSONObject(j)
                                        // A continuation item is not a video. It only stores the
                                        // token for the next page, and a later one replaces an
                                        // earlier one in the map.
                                        if (itemObject.has("continuationItemRenderer")) {
                                            saveContinuation(itemObject, requestParam.tabTag)
                                        } else {
                                            val videoRenderer =
                                                YoutubeItemParser.parseVideo(itemObject)
                                            // Items for which parseVideo yields null are dropped
                                            // from the list.
                                            if (videoRenderer != null) {
                                                val menuItems =
                                                    JsonStrings.getByPath("gridVideoRenderer.menu.menuRenderer.items", itemObject)
                                                // The channel fields come from the page header
                                                // rather than from the item, and the channel url is
                                                // built from the header's channelId.
                                                videoRenderer.channelName = title
                                                videoRenderer.channelUrl = "https://www.youtube.com/channel/$id"
                                                videoRenderer.channelId = id
                                                videoRenderer.channelImage = avatar
                                                YoutubeItemParser.parseVideoMenu(
                                                    videoRenderer, menuItems
                                                )
                                                videoList.add(videoRenderer)
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        // only the first tab that has sections is parsed
                        break
                    }
                }

                // The banner, the subscriber text and the subscription data all come from the same
                // header object that was read before the loop.
                val bannerJson = JsonStrings.getByPath("banner.thumbnails", header)
                val banner = YoutubeItemParser.parseThumbnailUrl(bannerJson)

                val subscriberCount = JsonStrings.getByPath("subscriberCountText.simpleText", header)


                // The subscribed flag goes through parseBooleanOrDefault, with false as the
                // default.
                val isSubscribed = ValueParser.parseBooleanOrDefault(
                    JsonStrings.getByPath(
                        "subscribeButton.subscribeButtonRenderer.subscribed",
                        header
                    ), false
                )
                // Subscribe data is three separate reads under onSubscribeEndpoints: the api url,
                // the endpoint object text and the click-tracking params. ChannelInfoFull later
                // passes the endpoint text through trimBraces.
                val subscribeUrl = JsonStrings.getByPath(
                    "subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.commandMetadata.webCommandMetadata.apiUrl",
                    header
                )
                val subscribeParam = JsonStrings.getByPath(
                    "subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.subscribeEndpoint",
                    header
                )
                val subscribeClickParams = JsonStrings.getByPath(
                    "subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.clickTrackingParams",
                    header
                )

                // Unsubscribe data sits deeper, inside the confirm dialog's button endpoint, so
                // that object is fetched once and the three values are read relative to it.
                val onUnsubscribeEndpointsJson =
                    JsonStrings.getByPath("subscribeButton.subscribeButtonRenderer.onUnsubscribeEndpoints.signalServiceEndpoint.actions.openPopupAction.popup.confirmDialogRenderer.confirmButton.buttonRenderer.serviceEndpoint",
                        header)


                // These stay empty whenever the header lacks the unsubscribe endpoint path.
                var unsubscribeUrl = ""
                var unsubscribeParam = ""
                var unsubscribeClickParams = ""

                if (!TextUtils.isEmpty(onUnsubscribeEndpointsJson)) {
                    val unsubscribeJsonObject = JSONObject(onUnsubscribeEndpointsJson)
                    unsubscribeUrl = JsonStrings.getByPath("commandMetadata.webCommandMetadata.apiUrl", unsubscribeJsonObject)
                    unsubscribeParam = JsonStrings.getByPath("unsubscribeEndpoint", unsubscribeJsonObject)
                    unsubscribeClickParams = JsonStrings.getByPath("clickTrackingParams", unsubscribeJsonObject)
                }

                // The feed url and the description come from the page-level metadata, not from the
                // header.
                val feedUrl = JsonStrings.getByPath("metadata.channelMetadataRenderer.rssUrl", jsonObject)
                val desc = JsonStrings.getByPath("metadata.channelMetadataRenderer.description", jsonObject)

                // ChannelInfoFull is built only after the loop, so its hasMoreVideo sees whatever
                // token the loop stored, or the empty value set at the start.
                ParseSuccess(
                    ChannelInfoFull(
                        banner,
                        requestParam,
                        videoList,
                        subscriberCount,
                        isSubscribed,
                        subscribeUrl,
                        subscribeParam,
                        subscribeClickParams,
                        unsubscribeUrl,
                        unsubscribeParam,
                        unsubscribeClickParams,
                        id,
                        contentType,
                        avatar,
                        title,
                        desc,
                        feedUrl,
                    )
                )
            } else createErrorResponse(-240000, "tabArray is empty", json.toString())
        } else createErrorResponse(-240000, "no response", response)
    }

    /**
     * Every error carries a new ChannelInfoBean alongside the code, message and raw text, so
     * callers get default channel fields instead of null.
     */
    override fun createErrorResponse(code: Int, msg: String, response: String): ApiResponse<IChannelInfo> {
        return HttpResponse(code, msg, ChannelInfoBean(), response)
    }

    /**
     * Writes both keys unconditionally, so whatever getByPath returns for a missing field replaces
     * the tab's previous token and click-tracking params.
     */
    fun saveNextContinuation(nextContinuations: JSONObject?, tag: String) {
        val next = JsonStrings.getByPath("nextContinuationData.continuation", nextContinuations)
        val clickTrackingParams =
            JsonStrings.getByPath("nextContinuationData.clickTrackingParams", nextContinuations)
        ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + tag] = next
        ParseTagMap.getInstance()[ParseTagMap.tagClickTrackingParamsPrefix + tag] = clickTrackingParams
    }

    /**
     * Reads the token and click-tracking params from a continuationItemRenderer item. It writes
     * them to the same tab keys as saveNextContinuation and overwrites any earlier value.
     */
    private fun saveContinuation(itemObject: JSONObject, tabTag: String) {
        val token = JsonStrings.getByPath(
            "continuationItemRenderer.continuationEndpoint.continuationCommand.token",
            itemObject
        )
        val clickTrackingParams = JsonStrings.getByPath(
            "continuationItemRenderer.continuationEndpoint.clickTrackingParams",
            itemObject
        )
        ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + tabTag] = token
        ParseTagMap.getInstance()[ParseTagMap.tagClickTrackingParamsPrefix + tabTag] = clickTrackingParams
    }

    /**
     * Expects the continuation reply as JSON text. On success it returns a ChannelInfoBrief
     * holding this batch only. A missing or empty continuationItems array gives error -240100 with
     * the reply's JSON.
     */
    override fun parseMoreResponse(
        requestParam: IRequestChannelParam,
        response: String
    ): IBaseResponse<IChannelInfo> {
        val jsonObject = JSONObject(response)
        // The keys are cleared after the reply is parsed as JSON. A batch with no continuation
        // item therefore leaves hasMoreVideo false, which ends paging for this tab.
        ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag] = ""
        ParseTagMap.getInstance()[ParseTagMap.tagClickTrackingParamsPrefix + requestParam.tabTag] = ""
        val itemsJson =
            JsonStrings.getByPath("onResponseReceivedActions.appendContinuationItemsAction.continuationItems", jsonObject)
        if (TextUtils.isEmpty(itemsJson)) return createErrorResponse(
            -240100,
            "items is empty",
            jsonObject.toString()
        )
        val itemsArray = JSONArray(itemsJson)
        if (itemsArray.length() <= 0) return createErrorResponse(
            -240100,
            "itemArray is empty",
            jsonObject.toString()
        )
        // Channel identity here comes from channelMetadataRenderer, whereas parseResponse uses the
        // page header. The channel url is taken as given rather than built from the id.
        val metaJson = JsonStrings.getByPath("metadata.channelMetadataRenderer", jsonObject)
        val meta: JSONObject = JSONObject(metaJson)
        val feedUrl = meta.optString("rssUrl")
        val id = meta.optString("externalId")
        val title = meta.optString("title")
        val url = meta.optString("channelUrl")
        val desc = meta.optString("description")
        // The avatar thumbnails are read relative to the metadata object, not the whole reply.
        val avatarJson = JsonStrings.getByPath("avatar.thumbnails", meta)
        val avatar = YoutubeItemParser.parseThumbnailUrl(avatarJson)
        val itemList = ArrayList<IVideoItem>()

        val itemsArrayLength = itemsArray.length()
        // Items are handled as in the grid loop of parseResponse. Continuation items store the
        // next token, other items become videos stamped with this reply's channel fields, and null
        // results are dropped.
        for (j in 0 until itemsArrayLength) {
            val itemObject = itemsArray.getJSONObject(j)
            if (itemObject.has("continuationItemRenderer")) {
                saveContinuation(itemObject, requestParam.tabTag)
            } else {
                val videoRenderer = YoutubeItemParser.parseVideo(itemObject)
                if (videoRenderer != null) {
                    val menuItems =
                        JsonStrings.getByPath("gridVideoRenderer.menu.menuRenderer.items", itemObject)
                    videoRenderer.channelName = title
                    videoRenderer.channelUrl = url
                    videoRenderer.channelId = id
                    videoRenderer.channelImage = avatar
                    YoutubeItemParser.parseVideoMenu(
                        videoRenderer, menuItems
                    )
                    itemList.add(videoRenderer)
                }
            }
        }
        // The result is built after the loop, so hasMoreVideo reflects any token stored from this
        // batch.
        return ParseSuccess(
            ChannelInfoBrief(requestParam, itemList, id, url, avatar, title, desc, feedUrl)
        )

    }

}
