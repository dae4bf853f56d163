/*
 * Parses a channel's About tab from a browse JSON response into a ChannelAboutInfo holding the
 * description, joined date, view count and outbound links. parseResponse walks the tab list, takes
 * the first tab whose URL ends in "/about", and reads its full metadata renderer. Each
 * primaryLinks entry goes through parsePlatformInfo, which unwraps redirect links and drops
 * incomplete entries. Requests come from ChannelAboutRequestBuilder, and the tab has no paging:
 * parseMoreResponse always returns an error.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.about

import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.dex.ytb.parse.RequestResponseParser
import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.channel.tab_about.IChannelAboutInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_about.IChannelPlatformInfo
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_abuout.ChannelAboutInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_abuout.ChannelPlatformInfo
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

class ChannelAboutParser : BaseParser<IRequestChannelTabParam, IChannelAboutInfo>(), RequestResponseParser<IRequestChannelTabParam, IChannelAboutInfo> {

    override fun buildRequest(p: IRequestChannelTabParam): HotFixResponse = ChannelAboutRequestBuilder().buildRequest(p)

    /**
     * Returns null when the title or link is empty, so the caller can skip the entry; the image
     * may be empty. Example: a link ending in "&q=https%3A%2F%2Fsite" becomes "https%3A%2F%2Fsite"
     * after the split, and URL-decoding then turns "%3A%2F%2F" into "://".
     */
    private fun parsePlatformInfo(obj: JSONObject): IChannelPlatformInfo? {
        val title = JsonStrings.getByPath("title.simpleText", obj)
        val image = JsonStrings.getByPath("icon.thumbnails.url", obj)
        var link = JsonStrings.getByPath("navigationEndpoint.commandMetadata.webCommandMetadata.url", obj)

        // redirect links carry the real target after "&q="
        if (link.contains("&q=http")) {
            // The split removes the "http" that belongs to the target, so it is put back in front.
            // Only part [1] is kept, so any text after a second "&q=http" is dropped.
            link = "http${link.split("&q=http")[1]}"
        }

        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(link)) return null

        return ChannelPlatformInfo().apply {
            this.title = title
            this.image = image
            this.link = URLDecoder.decode(link, "UTF-8")
        }
    }

    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<IChannelAboutInfo> {
        return HttpResponse(code, msg, ChannelAboutInfo(), response)
    }

    override fun parseResponse(
        requestParam: IRequestChannelTabParam,
        response: String
    ): IBaseResponse<IChannelAboutInfo> {
        // A missing tabs path and an empty tabs array both give -240002. A missing about tab, or
        // an empty about renderer, gives -240004.
        val obj = JSONObject(response)
        val tabsJson =
            JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs", obj)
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
            // Only the first tab with a matching URL is used, because the method returns from
            // inside the loop.
            if (tabUrl.endsWith("/about")) {
                val aboutJson =
                    JsonStrings.getByPath("tabRenderer.content.sectionListRenderer.contents.itemSectionRenderer.contents.channelAboutFullMetadataRenderer", tabObj)
                if (TextUtils.isEmpty(aboutJson)) {
                    return createErrorResponse(-240004, "content is empty", obj.toString())
                }

                val aboutObj = JSONObject(aboutJson)
                val desc = JsonStrings.getByPath("description.simpleText", aboutObj)
                // The joined date comes as a runs array whose parts are joined into one string.
                // The description and view count are read from simpleText instead.
                val joinedDate = YoutubeItemParser.joinRunsText(
                    JsonStrings.getByPath("joinedDateText.runs", aboutObj)
                )
                val viewCount = JsonStrings.getByPath("viewCountText.simpleText", aboutObj)
                val platformList = mutableListOf<IChannelPlatformInfo>()
                // If primaryLinks is absent, optJSONArray yields null, so the loop is skipped and
                // platformList stays empty rather than failing.
                aboutObj.optJSONArray("primaryLinks")?.also {
                    for (j in 0 until it.length()) {
                        val info = parsePlatformInfo(it.getJSONObject(j))
                        if (info != null) {
                            platformList.add(info)
                        }
                    }
                }

                val info = ChannelAboutInfo().apply {
                    this.desc = desc
                    this.joinedDate = joinedDate
                    this.viewCount = viewCount
                    this.platformList = platformList
                }
                return ParseSuccess(info)
            }
        }

        return createErrorResponse(-240004, "content is empty", obj.toString())
    }

    override fun parseMoreResponse(
        requestParam: IRequestChannelTabParam,
        response: String
    ): IBaseResponse<IChannelAboutInfo> {
        // The About tab has no continuation pages, so every follow-up call yields "no more" with
        // an empty raw response.
        return createErrorResponse(-240004, "no more", "")
    }


}
