/*
 * Parses a trending browse reply into a Trending object that holds the list of other trending tabs
 * and the list of videos shown. parseResponse first locates the tab list and hands it to
 * parseTabs, preferring the channel sub-menu entries and falling back to the top-level tabs. It
 * then hands the section list to parseItemSections, which reads videoRenderer entries through
 * YoutubeItemParser and gridVideoRenderer entries through parseGridVideo. Either list stays unset
 * when its source is missing or empty. Any exception while parsing becomes an error response with
 * null data and the raw reply.
 */
package com.ixvonex.extractor.dex.ytb.parse.trending2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.ITrending
import com.ixvonex.extractor.base.ytb.model.ITrendingTab
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.Trending
import com.ixvonex.extractor.dex.ytb.parse.bean.TrendingTab
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem
import com.ixvonex.extractor.dex.response.HttpResponse
import org.json.JSONArray
import org.json.JSONObject
import java.util.Objects

internal class TrendingResponseParser : BaseParser<IRequestTrendingParam, ITrending>() {

    /**
     * Every call reports an error, so a trending result consists of this single reply.
     */
    override fun parseMoreResponse(requestParam: IRequestTrendingParam, response: String): IBaseResponse<ITrending> {
        return createErrorResponse(-120100, "no more", "")
    }

    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<ITrending> {
        return HttpResponse(code, msg, null, response)
    }

    override fun parseResponse(requestParam: IRequestTrendingParam, response: String): IBaseResponse<ITrending> {
        val trending = Trending()
        try {
            val root = JSONObject(response)

            // Sub-menu entries are tried first; when that path yields nothing, the top-level tabs
            // array is used. parseTabs can read either shape because each field it reads has a
            // path for both.
            var tabs = JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.subMenu.channelListSubMenuRenderer.contents", root)
            if (TextUtils.isEmpty(tabs)) {
                tabs = JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs", root)
            }
            if (!TextUtils.isEmpty(tabs)) {
                parseTabs(trending, tabs!!)
            }

            // Read from the root no matter which tab source was used above; an empty result leaves
            // trending.itemList unset.
            val sectionList = JsonStrings.getByPath("contents.twoColumnBrowseResultsRenderer.tabs.tabRenderer.content.sectionListRenderer.contents", root)
            if (!TextUtils.isEmpty(sectionList)) {
                parseItemSections(trending, sectionList!!)
            }
        } catch (e: Exception) {
            val errorMsg = e.localizedMessage ?: e::class.java.simpleName
            return createErrorResponse(-120000, errorMsg, response)
        }

        return ParseSuccess(trending)
    }

    /**
     * Builds one TrendingTab per array entry except entries marked selected, so the tab currently
     * shown is left out of tabList. An empty array leaves tabList unset rather than empty.
     */
    private fun parseTabs(trending: Trending, tabsString: String) {
        val tabs = JSONArray(tabsString)
        if (tabs.length() > 0) {
            val tabList = ArrayList<ITrendingTab>()
            for (i in 0 until tabs.length()) {
                val tabObj = tabs[i]
                val selectedState = JsonStrings.getByPath("tabRenderer.selected", tabObj)
                val selected = ValueParser.parseBooleanOrDefault(selectedState, false)
                if (selected) {
                    continue
                }
                val thumbnailUrl = JsonStrings.getByPath("channelListSubMenuAvatarRenderer.thumbnail.thumbnails.url", tabObj)
                // Title, endpoint and url each try the sub-menu avatar path first and the
                // tabRenderer path when that is empty, so a single loop serves both array shapes.
                var title = JsonStrings.getByPath("channelListSubMenuAvatarRenderer.title.simpleText", tabObj)
                if (TextUtils.isEmpty(title)) {
                    title = JsonStrings.getByPath("tabRenderer.title", tabObj)
                }
                var endpoint = JsonStrings.getByPath("channelListSubMenuAvatarRenderer.navigationEndpoint.browseEndpoint", tabObj)
                if (TextUtils.isEmpty(endpoint)) {
                    endpoint = JsonStrings.getByPath("tabRenderer.endpoint.browseEndpoint", tabObj)
                }
                var url = JsonStrings.getByPath("channelListSubMenuAvatarRenderer.navigationEndpoint.commandMetadata.webCommandMetadata.url", tabObj)
                if (TextUtils.isEmpty(url)) {
                    url = JsonStrings.getByPath("tabRenderer.endpoint.commandMetadata.webCommandMetadata.url", tabObj)
                }
                val trendingTab = TrendingTab().apply {
                    // A thumbnail URL not starting with http gets https: prepended, so a value
                    // beginning with // becomes an https URL, while an http or https URL is kept
                    // as is.
                    this.image = if (thumbnailUrl.startsWith("http")) {
                        thumbnailUrl
                    } else {
                        "https:${thumbnailUrl}"
                    }
                    this.title = title
                    this.endPoint = endpoint
                    this.url = url
                }
                tabList.add(trendingTab)
            }

            trending.tabList = tabList
        }
    }

    /**
     * Gathers videos from all sections into one list, in order. Each section's entries come from
     * the expanded shelf path, or from the horizontal list path when that is empty.
     */
    private fun parseItemSections(trending: Trending, sectionListString: String) {
        val sectionList = JSONArray(sectionListString)
        if (sectionList.length() > 0) {
            val items = ArrayList<IBaseItem>()
            for (i in 0 until sectionList.length()) {
                val sectionObj = sectionList.get(i)
                var itemsContent = JsonStrings.getByPath("itemSectionRenderer.contents.shelfRenderer.content.expandedShelfContentsRenderer.items", sectionObj)
                if (TextUtils.isEmpty(itemsContent)) {
                    itemsContent = JsonStrings.getByPath("itemSectionRenderer.contents.shelfRenderer.content.horizontalListRenderer.items", sectionObj)
                }
                // A section with neither shelf path is skipped.
                if (TextUtils.isEmpty(itemsContent)) {
                    // A section with neither shelf path is skipped.
                    continue
                }
                val itemsArr = JSONArray(itemsContent)
                if (itemsArr.length() > 0) {
                    for (x in 0 until itemsArr.length()) {
                        val itemObj = itemsArr.getJSONObject(x)
                        // Entries are dispatched by key: videoRenderer goes through
                        // YoutubeItemParser with its menu attached, gridVideoRenderer goes through
                        // parseGridVideo, and any other entry is ignored.
                        if (itemObj.has("videoRenderer")) {
                            val videoItem = YoutubeItemParser.parseVideo(itemObj)
                            if (Objects.nonNull(videoItem)) {
                                val menuItemsString = JsonStrings.getByPath("videoRenderer.menu.menuRenderer.items", itemObj)
                                YoutubeItemParser.parseVideoMenu(videoItem!!, menuItemsString)
                                items.add(videoItem)
                            }
                        } else if (itemObj.has("gridVideoRenderer")) {
                            val gridVideoItem = parseGridVideo(itemObj)
                            if (Objects.nonNull(gridVideoItem)) {
                                items.add(gridVideoItem!!)
                            }
                        }
                    }
                }
            }
            // Set whenever the section array is non-empty, even if no entry parsed, so itemList
            // can be set but empty.
            trending.itemList = items
        }
    }

    /**
     * Returns null unless both a video id and a duration overlay text are present, so grid entries
     * without a duration are dropped by the caller. All other fields are copied as found and may
     * be empty.
     */
    private fun parseGridVideo(itemObj: JSONObject): VideoItem? {
        val videoId = JsonStrings.getByPath("gridVideoRenderer.videoId", itemObj)
        val videoDuration = JsonStrings.getByPath("gridVideoRenderer.thumbnailOverlays.thumbnailOverlayTimeStatusRenderer.text.simpleText", itemObj)
        if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(videoDuration)) {
            return null
        }

        val title = JsonStrings.getByPath("gridVideoRenderer.title.runs.text", itemObj)
        val desc = JsonStrings.getByPath("gridVideoRenderer.title.accessibility.accessibilityData.label", itemObj)
        val publishAt = JsonStrings.getByPath("gridVideoRenderer.publishedTimeText.simpleText", itemObj)
        val viewCount = JsonStrings.getByPath("gridVideoRenderer.shortViewCountText.simpleText", itemObj)
        val mediumThumbnails = JsonStrings.getByPath("gridVideoRenderer.thumbnail.thumbnails", itemObj)
        val videoThumbnail = YoutubeItemParser.parseThumbnailUrl(mediumThumbnails)
        val channelImage = JsonStrings.getByPath("gridVideoRenderer.channelThumbnail.thumbnails.url", itemObj)
        val channelName = JsonStrings.getByPath("gridVideoRenderer.shortBylineText.runs.text", itemObj)
        val channelId = JsonStrings.getByPath("gridVideoRenderer.shortBylineText.runs.navigationEndpoint.browseEndpoint.browseId", itemObj)
        var channelUrl = JsonStrings.getByPath("gridVideoRenderer.shortBylineText.runs.navigationEndpoint.commandMetadata.webCommandMetadata.url", itemObj)
        // Relative channel paths get the site host prefixed; for example, /channel/abc becomes the
        // full channel URL on that host, while a value already starting with http is kept.
        channelUrl = if (channelUrl.startsWith("http")) {
            channelUrl
        } else {
            "https://www.youtube.com${channelUrl}"
        }

        val videoItem = VideoItem()
        videoItem.id = videoId
        videoItem.image = videoThumbnail
        // The watch URL is built from the video id here rather than read from the reply.
        videoItem.url = "https://www.youtube.com/watch?v=$videoId"
        videoItem.desc = desc
        videoItem.title = title
        videoItem.publishedAt = publishAt
        videoItem.duration = videoDuration
        videoItem.viewCount = viewCount
        videoItem.channelId = channelId
        videoItem.channelName = channelName
        videoItem.channelUrl = channelUrl
        videoItem.channelImage = channelImage

        // watch later button check
        JsonStrings.getByPath("gridVideoRenderer.thumbnailOverlays.thumbnailOverlayToggleButtonRenderer", itemObj)?.let { watchLaterString ->
            if (watchLaterString.isNotEmpty()) {
                // JSONObject throws if the text is not an object. The exception passes through
                // parseItemSections to parseResponse's catch, failing the whole reply.
                val watchLaterObj = JSONObject(watchLaterString)
                val untoggledIcon = JsonStrings.getByPath("untoggledIcon", watchLaterObj)
                // Only a toggle whose untoggledIcon is WATCH_LATER or DELETE, compared ignoring
                // case, is taken as the watch later button. isWatchLater is true only for DELETE,
                // and the untoggled endpoint's api URL, click params and playlist edit endpoint
                // are stored. Any other icon leaves these fields at their VideoItem defaults.
                if ("WATCH_LATER".equals(untoggledIcon, true) || "DELETE".equals(untoggledIcon, true)) {
                    videoItem.isWatchLater = "DELETE".equals(untoggledIcon, true)
                    videoItem.watchLaterUrl = JsonStrings.getByPath("untoggledServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", watchLaterObj)
                    videoItem.watchLaterTrackingParams = JsonStrings.getByPath("untoggledServiceEndpoint.clickTrackingParams", watchLaterObj)
                    videoItem.watchLaterEndPoint = JsonStrings.getByPath("untoggledServiceEndpoint.playlistEditEndpoint", watchLaterObj)
                }
            }
        }
        return videoItem
    }

}
