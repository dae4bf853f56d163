/*
 * Turns a guide JSON reply into a GuideInfo whose channel list holds the live-badged entries found
 * in the reply. parseGuideResponse walks the top-level "items" array and descends into plain
 * sections, subscription sections and their collapsible groups. It hands every guideEntryRenderer
 * it meets to parseGuideEntry, which is the only code that adds to channelItems and guideTypes, so
 * the list order matches the walk order. channelItems is cleared at the start of each
 * parseGuideResponse call, while guideTypes is never cleared here and keeps growing across calls.
 */
package com.ixvonex.extractor.dex.ytb.parse.guide2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IGuideChannelItem
import com.ixvonex.extractor.base.ytb.model.IGuideInfo
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.response.ErrorResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.GuideChannelItem
import com.ixvonex.extractor.dex.ytb.parse.bean.GuideInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.GuideType
import org.json.JSONObject

internal class GuideParser : BaseParser<IRequestParam, IGuideInfo>() {
    /**
     * Filled only by parseGuideEntry and reset at the start of every parseGuideResponse call; its
     * contents become the returned channel list.
     */
    private val channelItems: MutableList<IGuideChannelItem> = mutableListOf()
    /**
     * Keyed by the full URL, so a later entry with the same URL replaces the earlier one; entries
     * with an empty url but a browseId all share the bare host key.
     */
    private val guideTypes: MutableMap<String, GuideType> = mutableMapOf()

    /**
     * Forwards to parseGuideResponse; requestParam is not read during parsing.
     */
    override fun parseResponse(requestParam: IRequestParam, response: String): IBaseResponse<IGuideInfo> {
        return parseGuideResponse(requestParam as IRequestParam, response)
    }

    override fun createErrorResponse(
        code: Int,
        message: String,
        jsonContent: String
    ): IBaseResponse<IGuideInfo> {
        // Error replies still carry an empty GuideInfo along with the status code, message and raw
        // JSON.
        return HttpResponse(code, message, GuideInfo(), jsonContent);
    }

    override fun parseMoreResponse(
        requestParam: IRequestParam,
        response: String
    ): IBaseResponse<IGuideInfo> {
        return parseUnsupported(requestParam as IRequestParam, response)
    }

    fun parseGuideResponse(
        requestParam: IRequestParam,
        response: String
    ): IBaseResponse<IGuideInfo> {
        // Clearing first keeps entries from an earlier reply out of this result.
        channelItems.clear()
        // JSONObject throws JSONException if the reply is not a JSON object, so malformed input
        // surfaces as an exception rather than as an ErrorResponse.
        val responseJsonObject = JSONObject(response)
        // A missing "items" array yields the "Guide is empty" error below, whereas an empty array
        // still yields success with an empty channel list.
        val items = responseJsonObject.optJSONArray("items")
        if (items != null) {
            for (i in 0 until items.length()) {
                // getJSONObject throws if an element is not an object; only guideSectionRenderer
                // and guideSubscriptionsSectionRenderer tabs are read, and any other tab is
                // skipped.
                val tabObject = items.getJSONObject(i)
                if (tabObject.has("guideSectionRenderer")) {
                    val section = tabObject.optJSONObject("guideSectionRenderer")
                    val sectionItems = section?.optJSONArray("items")
                    if (sectionItems != null) {
                        for (j in 0 until sectionItems.length()) {
                            val sectionObject = sectionItems.getJSONObject(j)
                            if (sectionObject.has("guideEntryRenderer")) {
                                val item = sectionObject.optJSONObject("guideEntryRenderer")
                                parseGuideEntry(item)
                            } else if (sectionObject.has("guideCollapsibleSectionEntryRenderer")) {
                                // A collapsible section contributes its header entry first, then
                                // each of its sectionItems in order.
                                val collapsible =
                                    sectionObject.optJSONObject("guideCollapsibleSectionEntryRenderer")
                                val headerEntry = collapsible?.optJSONObject("headerEntry")
                                parseGuideEntry(headerEntry?.optJSONObject("guideEntryRenderer"))
                                sectionObject.optJSONObject("guideCollapsibleSectionEntryRenderer")
                                    ?.optJSONArray("sectionItems")?.let { nestedItems ->
                                        for (k in 0 until nestedItems.length()) {
                                            val nestedObject = nestedItems.getJSONObject(k)
                                            if (nestedObject.has("guideEntryRenderer")) {
                                                val nestedItem =
                                                    nestedObject.optJSONObject("guideEntryRenderer")
                                                parseGuideEntry(nestedItem)
                                            } else if (nestedObject.has("guideCollapsibleEntryRenderer")) {
                                                // For a nested collapsible entry the expander item
                                                // is added before the collapser item, and both
                                                // before the expandableItems; for example expander
                                                // A, collapser B and expandable [C, D] give A, B, C,
                                                // D in channelItems, provided each passes the
                                                // filters in parseGuideEntry.
                                                nestedObject.optJSONObject("guideCollapsibleEntryRenderer")
                                                    ?.optJSONObject("expanderItem")?.let { item ->
                                                        parseGuideEntry(
                                                            item.optJSONObject("guideEntryRenderer")
                                                        )
                                                    }
                                                nestedObject.optJSONObject("guideCollapsibleEntryRenderer")
                                                    ?.optJSONObject("collapserItem")?.let { item ->
                                                        parseGuideEntry(
                                                            item.optJSONObject("guideEntryRenderer")
                                                        )
                                                    }
                                                nestedObject.optJSONObject("guideCollapsibleEntryRenderer")
                                                    ?.optJSONArray("expandableItems")?.let { nestedItems ->
                                                        for (l in 0 until nestedItems.length()) {
                                                            val nestItem = nestedItems.getJSONObject(l)
                                                                .optJSONObject("guideEntryRenderer")
                                                            parseGuideEntry(nestItem)
                                                        }
                                                    }
                                            }
                                        }
                                    }
                            }
                        }
                    }
                } else if (tabObject.has("guideSubscriptionsSectionRenderer")) {
                    val section = tabObject.optJSONObject("guideSubscriptionsSectionRenderer")
                    val sectionItems = section?.optJSONArray("items")
                    if (sectionItems != null) {
                        for (j in 0 until sectionItems.length()) {
                            val sectionItem = sectionItems.getJSONObject(j)
                            // A plain entry is used as is; otherwise only the expandableItems of a
                            // guideCollapsibleEntryRenderer are read here, not its expander or
                            // collapser items.
                            val entry = sectionItem.optJSONObject("guideEntryRenderer")
                            if (entry != null) {
                                parseGuideEntry(entry)
                            } else {
                                val itemEntry =
                                    sectionItem.optJSONObject("guideCollapsibleEntryRenderer")
                                val expandableItems = itemEntry?.optJSONArray("expandableItems")
                                if (null != expandableItems && expandableItems.length() > 0) {
                                    for (k in 0 until expandableItems.length()) {
                                        parseGuideEntry(
                                            expandableItems.getJSONObject(k)
                                                .optJSONObject("guideEntryRenderer")
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // The result is built whenever "items" existed, even if no entry passed the filters.
            val responseObject = GuideInfo()
            responseObject.channelList = channelItems
            return ParseSuccess(responseObject)
        } else {
            return ErrorResponse(-570000, "Guide is empty")
        }
    }

    fun parseUnsupported(
        requestParam: IRequestParam,
        response: String
    ): IBaseResponse<IGuideInfo> {
        TODO("not implemented")
    }

    /**
     * Records an entry's target in guideTypes and, when it carries a liveBroadcasting badge, also
     * adds a GuideChannelItem; a null entry or one with neither url nor browseId is ignored.
     */
    private fun parseGuideEntry(entry: JSONObject?) {
        if (null != entry) {
            val endpoint = entry.optJSONObject("navigationEndpoint")
            val commandMetadata = endpoint?.optJSONObject("commandMetadata")
            // optString returns "" for a missing key and the elvis covers a missing parent object,
            // so url and browseId are never null.
            val url =
                commandMetadata?.optJSONObject("webCommandMetadata")?.optString("url")
                    ?: ""
            val browseId =
                entry.optJSONObject("navigationEndpoint")?.optJSONObject("browseEndpoint")
                    ?.optString("browseId")
                    ?: ""
            if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(browseId)) {
                val fullUrl = "https://www.youtube.com" + url
                val guideType = GuideType(fullUrl, browseId)
                guideTypes[fullUrl] = guideType
                val badges = entry.optJSONObject("badges")
                // Only entries with a non-empty liveBroadcasting value become channel items; an
                // absent badge gives "" and the entry stops after the guideTypes update.
                val liveBroadcasting = badges?.optString("liveBroadcasting") ?: ""
                if (liveBroadcasting != "") {
                    // Any value other than the exact string "true", such as "false", still adds
                    // the item but with isLive false.
                    val isLive = "true" == liveBroadcasting
                    val thumbnailUrl = YoutubeItemParser.parseThumbnailUrl(
                        JsonStrings.getByPath(
                            "thumbnail.thumbnails",
                            entry
                        )
                    )
                    val title =
                        entry.optJSONObject("formattedTitle")?.optString("simpleText") ?: ""
                    // hasNewContent is true only for that exact presentation style; a missing
                    // presentationStyle gives "" and so false.
                    val hasNewContent = "GUIDE_ENTRY_PRESENTATION_STYLE_NEW_CONTENT" ==
                            entry.optString("presentationStyle")
                    channelItems.add(GuideChannelItem().also {
                        it.isLive = isLive
                        it.hasNewContent = hasNewContent
                        it.id = browseId
                        it.url = fullUrl
                        it.image = thumbnailUrl
                        it.title = title
                    })
                }
            }
        }
    }
}
