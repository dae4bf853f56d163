/*
 * Turns a fetched channel page into an IChannelHomeInfo. parseResponse cuts the JSON assigned to
 * ytInitialData out of the page and reads the channel header, description and
 * subscribe/unsubscribe endpoints from it. It then walks the tab array. Each tab whose URL suffix
 * is recognized becomes a ChannelTabInfo. The featured tab is also expanded through addShelves,
 * which sends each section to addGridShelf or addFeaturedShelf, and both append to the one shelf
 * list created in parseResponse. A missing page JSON, header, tab array or recognized tab ends in
 * createErrorResponse instead of a partial result.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.home2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.channel.tab_home.IChannelHomeInfo
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelHomeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelShelfInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelTabInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_home.ChannelHomeInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no fields of its own; all parse state lives in locals of parseResponse and is passed
 * explicitly to the helpers.
 */
class ChannelHomeParser : BaseParser<IRequestChannelHomeParam, IChannelHomeInfo>() {
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<IChannelHomeInfo> {
        // Every failure path funnels through here, so callers get an empty ChannelHomeInfo rather
        // than null, together with the text that failed to parse.
        return HttpResponse(code, msg, ChannelHomeInfo(), response)
    }

    override fun parseResponse(
        requestParam : IRequestChannelHomeParam,
        response : String
    ): IBaseResponse<IChannelHomeInfo> {
        // Extracts the JSON object literal that follows the marker in the page script; a null
        // result is reported with the whole raw page as the response text.
        val result = JsonStrings.extractJsonObject(response, "var ytInitialData = ")
        result ?: return createErrorResponse(-240000, "res is empty", response)
        // Parsed into a JSONObject so the dotted paths below can be read; later error responses
        // carry this JSON instead of the raw page.
        val jsonResult = JSONObject(result.toString())
        val headerRenderer = JsonStrings.getByPath(
            "header.c4TabbedHeaderRenderer",
            jsonResult
        )

        // Without the tabbed header there is no channel id or title, so the page is rejected
        // rather than returned half-filled.
        if (TextUtils.isEmpty(headerRenderer)) {
            return createErrorResponse(-240000, "response is empty", jsonResult.toString())
        }
        val headerRendererObject = JSONObject(headerRenderer)
        val id = headerRendererObject.optString("channelId")
        val title = headerRendererObject.optString("title")
        val avatars = JsonStrings.getByPath(
            "avatar.thumbnails",
            headerRendererObject
        )
        // The avatar thumbnail array is reduced to a single URL for image; the banner array below
        // is reduced the same way for banner.
        val image = YoutubeItemParser.parseThumbnailUrl(avatars)
        val banners = JsonStrings.getByPath(
            "banner.thumbnails",
            headerRendererObject
        )
        val banner = YoutubeItemParser.parseThumbnailUrl(banners)
        val subscriberCount = JsonStrings.getByPath(
            "subscriberCountText.simpleText",
            headerRendererObject
        )

        // The description is read from the root metadata object, not from the header object used
        // for the other fields.
        val desc = JsonStrings.getByPath(
            "metadata.channelMetadataRenderer.description",
            jsonResult
        )
        val subscribed = JsonStrings.getByPath(
            "subscribeButton.subscribeButtonRenderer.subscribed",
            headerRendererObject
        )
        // Missing or unparseable subscribed text falls back to false, so this flag never causes
        // the parse to fail.
        val subscribedFlag = ValueParser.parseBooleanOrDefault(subscribed, false)

        // The three subscribe values are read from the button's onSubscribeEndpoints and kept as
        // text; subscribeParam is passed through trimBraces only when the result is built.
        val subscribeUrl = JsonStrings.getByPath(
            "subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.commandMetadata.webCommandMetadata.apiUrl",
            headerRendererObject
        )
        val subscribeParam = JsonStrings.getByPath(
            "subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.subscribeEndpoint",
            headerRendererObject
        )
        val subscribeClickTrackingParams = JsonStrings.getByPath(
            "subscribeButton.subscribeButtonRenderer.onSubscribeEndpoints.clickTrackingParams",
            headerRendererObject
        )

        // The unsubscribe endpoint sits behind a confirmation popup, so it is reached through the
        // confirm button's serviceEndpoint. When it is absent, the three unsubscribe fields below
        // stay empty strings.
        val unsubscribeEndpointsData = JsonStrings.getByPath(
            "subscribeButton.subscribeButtonRenderer.onUnsubscribeEndpoints.signalServiceEndpoint.actions.openPopupAction.popup.confirmDialogRenderer.confirmButton.buttonRenderer.serviceEndpoint",
            headerRendererObject
        )
        var unsubscribeUrl = ""
        var unsubscribeParam = ""
        var unsubscribeClickTrackingParams = ""
        if (!TextUtils.isEmpty(unsubscribeEndpointsData)) {
            // JSONObject throws if this text is not a JSON object.
            val unsubscribeEndpointsObj = JSONObject(unsubscribeEndpointsData)
            unsubscribeUrl = JsonStrings.getByPath(
                "commandMetadata.webCommandMetadata.apiUrl",
                unsubscribeEndpointsObj
            )
            unsubscribeParam =
                JsonStrings.getByPath("unsubscribeEndpoint", unsubscribeEndpointsObj)
            unsubscribeClickTrackingParams =
                JsonStrings.getByPath("clickTrackingParams", unsubscribeEndpointsObj)
        }

        // Both lists are filled in the tab loop; shelfList is filled only while handling the
        // featured tab.
        val tabList = ArrayList<ChannelTabInfo>()
        val shelfList = ArrayList<ChannelShelfInfo>()

        val tabs = JsonStrings.getByPath(
            "contents.twoColumnBrowseResultsRenderer.tabs",
            jsonResult
        )
        // A missing tab array is fatal and returns the same error code as a missing header.
        if (TextUtils.isEmpty(tabs)) {
            return createErrorResponse(
                -240000,
                "tab is empty",
                jsonResult.toString()
            )
        } else {
            val tabArray = JSONArray(tabs)

            for (index in 0 until tabArray.length()) {
                val tabRendererObject = tabArray.getJSONObject(index)
                val urlPath = "tabRenderer.endpoint.commandMetadata.webCommandMetadata.url"
                val url = JsonStrings.getByPath(urlPath, tabRendererObject)
                // The type comes only from the URL suffix. For example, a URL ending in "videos"
                // gives "videos", while one ending in any other word gives "" and that tab is
                // skipped entirely.
                val type = getTabTypeFromSuffix(url)

                if (!TextUtils.isEmpty(type)) {
                    // Shelves are built only from the featured tab's inline section content; the
                    // featured tab is still added to tabList below like the others.
                    if ("featured" == type) {
                        addShelves(shelfList, tabRendererObject)
                    }

                    // This title shadows the channel title declared above. The final
                    // ChannelHomeInfo still gets the channel title, because it is built after the
                    // loop where only the outer one is in scope.
                    val title = JsonStrings.getByPath("tabRenderer.title", tabRendererObject)
                    val apiUrl = JsonStrings.getByPath(
                        "tabRenderer.endpoint.commandMetadata.webCommandMetadata.apiUrl",
                        tabRendererObject
                    )
                    val channelId = JsonStrings.getByPath(
                        "tabRenderer.endpoint.browseEndpoint.browseId",
                        tabRendererObject
                    )
                    val params = JsonStrings.getByPath(
                        "tabRenderer.endpoint.browseEndpoint.params",
                        tabRendererObject
                    )
                    val clickTrackingParams = JsonStrings.getByPath(
                        "tabRenderer.endpoint.clickTrackingParams",
                        tabRendererObject
                    )

                    val tab = ChannelTabInfo().apply {
                        this.url = url
                        this.apiUrl = apiUrl
                        this.channelId = channelId
                        // channelUrl is copied from the request rather than from the tab, so every
                        // tab refers back to the page that was fetched.
                        this.channelUrl = requestParam.channelUrl
                        this.title = title
                        this.tabType = type
                        this.params = params
                        this.clickTrackingParams = clickTrackingParams
                    }
                    tabList.add(tab)
                }
            }

            // If the array exists but no URL ends in a known suffix, the response is treated the
            // same as having no tabs.
            if (tabList.isEmpty()) {
                return createErrorResponse(-240000, "tab is empty", jsonResult.toString())
            }
        }

        return ParseSuccess(
            ChannelHomeInfo().apply {
                this.id = id
                this.url = requestParam.channelUrl
                this.image = image
                this.title = title
                this.desc = desc
                // contentType is fixed to "channelItem", and videoCount is left empty because this
                // page parse reads no count.
                this.contentType = "channelItem"
                this.banner = banner
                this.subscriberCount = subscriberCount
                this.videoCount = ""
                this.isSubscribed = subscribedFlag
                this.subscribeUrl = subscribeUrl
                // Both endpoint params were read as JSON text and are passed through trimBraces
                // before being stored.
                this.subscribeParam = YoutubeItemParser.trimBraces(subscribeParam)
                this.subscribeClickParams = subscribeClickTrackingParams
                this.unsubscribeUrl = unsubscribeUrl
                this.unsubscribeParam = YoutubeItemParser.trimBraces(unsubscribeParam)
                this.unsubscribeClickParams = unsubscribeClickTrackingParams
                this.tabList = tabList
                this.shelfList = shelfList
            }
        )
    }

    /**
     * Continuation responses are not parsed: the response text is ignored and an empty
     * ChannelHomeInfo is returned as a success.
     */
    override fun parseMoreResponse(
        requestParam: IRequestChannelHomeParam,
        response: String
    ): IBaseResponse<IChannelHomeInfo> {
        return ParseSuccess(ChannelHomeInfo())
    }

    /**
     * 根据url中的路径取得动作类型
     */
    private fun getTabTypeFromUrl(url: String): String {
        // Maps a shelf endpoint URL to an action type by substring match, taking the first branch
        // that matches; anything else yields "". For example, "/c/x/videos?view=0" gives
        // "videoTab".
        return when {
            url.contains("/videos?") -> {
                return "videoTab"
            }
            url.contains("/playlists?") -> {
                return "playlistTab"
            }
            url.contains("/playlist?") -> {
                return "playlist"
            }
            url.contains("/channels?") -> {
                return "channelTab"
            }
            else -> ""
        }
    }

    /**
     * Each entry in the featured tab's section list contributes at most one shelf. A section with
     * shelfRenderer content goes to addGridShelf, and channelFeaturedContentRenderer is tried only
     * when that is empty. Sections with neither are skipped.
     */
    private fun addShelves(shelfList: MutableList<ChannelShelfInfo>, data: JSONObject) {
        val itemSectionContents = JsonStrings.getByPath(
            "tabRenderer.content.sectionListRenderer.contents",
            data
        )

        if (!TextUtils.isEmpty(itemSectionContents)) {
            val itemSections = JSONArray(itemSectionContents)

            for (index in 0 until itemSections.length()) {
                val rendererObj = itemSections.getJSONObject(index)

                val rendererContentsPath = "itemSectionRenderer.contents.shelfRenderer"
                val shelfRendererContents = JsonStrings.getByPath(rendererContentsPath, rendererObj)

                if (!TextUtils.isEmpty(shelfRendererContents)) {
                    addGridShelf(shelfList, shelfRendererContents)
                } else {
                    val gridContentPath =
                        "itemSectionRenderer.contents.channelFeaturedContentRenderer"
                    val gridContents = JsonStrings.getByPath(gridContentPath, rendererObj)

                    if (!TextUtils.isEmpty(gridContents)) {
                        addFeaturedShelf(shelfList, gridContents)
                    }
                }
            }
        }
    }

    /**
     * Every item in a featured-content block is parsed as a video, and entries for which
     * parseVideo returns null are dropped. The block has no endpoint, so the url, apiUrl, browseId
     * and tracking fields of its shelf are empty strings.
     */
    private fun addFeaturedShelf(shelfList: MutableList<ChannelShelfInfo>, data: String) {
        val rendererObj = JSONObject(data)
        val titleRuns = JsonStrings.getByPath("title.runs", rendererObj)
        // joinRunsText merges the title run array into one title string.
        val title = YoutubeItemParser.joinRunsText(titleRuns)
        val subtitle = JsonStrings.getByPath("subtitle.simpleText", rendererObj)
        val list = ArrayList<IBaseItem>()

        val items = JsonStrings.getByPath("items", rendererObj)
        if (!TextUtils.isEmpty(items)) {
            val itemsArray = JSONArray(items)

            for (index in 0 until itemsArray.length()) {
                YoutubeItemParser.parseVideo(
                    itemsArray.getJSONObject(index)
                )?.let {
                    list.add(it)
                }
            }
        }

        // An empty or fully rejected item list adds no shelf.
        if (list.isNotEmpty()) {
            val shelf = ChannelShelfInfo().apply {
                this.title = title
                this.subTitle = subtitle
                this.infoType = "video"
                this.actionType = ""
                this.clickTrackingParams = ""
                this.url = ""
                this.apiUrl = ""
                this.browseId = ""
                this.itemList = list
            }
            shelfList.add(shelf)
        }
    }

    /**
     * 根据url的后缀取得标签类型
     */
    private fun getTabTypeFromSuffix(url: String): String {
        // The test is on the very end of the URL, so a tab URL with a trailing slash or query
        // string yields "". The checks run in the order featured, videos, playlists, channels,
        // about.
        return when {
            url.endsWith("featured") -> {
                return "featured"
            }
            url.endsWith("videos") -> {
                return "videos"
            }
            url.endsWith("playlists") -> {
                return "playlists"
            }
            url.endsWith("channels") -> {
                return "channels"
            }
            url.endsWith("about") -> {
                return "about"
            }
            else -> ""
        }
    }

    /**
     * Header text and endpoint fields come from the shelf itself, and each horizontal list item is
     * parsed according to the renderer it contains.
     */
    private fun addGridShelf(shelfList: MutableList<ChannelShelfInfo>, data: String) {
        val rendererObj = JSONObject(data)
        val titleRuns = JsonStrings.getByPath("title.runs", rendererObj)
        val title = YoutubeItemParser.joinRunsText(titleRuns)
        val subtitle = JsonStrings.getByPath("subtitle.simpleText", rendererObj)
        val clickTrackingParams = JsonStrings.getByPath("endpoint.clickTrackingParams", rendererObj)
        val url = JsonStrings.getByPath(
            "endpoint.commandMetadata.webCommandMetadata.url",
            rendererObj
        )
        // The action type is derived from the shelf endpoint URL by substring, unlike tab types,
        // which are derived by suffix.
        val actionType = getTabTypeFromUrl(url)

        val apiUrl = JsonStrings.getByPath(
            "endpoint.commandMetadata.webCommandMetadata.apiUrl",
            rendererObj
        )
        val browseId = JsonStrings.getByPath(
            "endpoint.browseEndpoint.browseId",
            rendererObj
        )

        val items = JsonStrings.getByPath("content.horizontalListRenderer.items", rendererObj)
        val list = ArrayList<IBaseItem>()
        // Holds the kind of the most recent recognized item, so in a mixed list the last one
        // decides: video, video, playlist gives "playlist". It is set even when that item's parse
        // returns null.
        var infoType = ""
        if (!TextUtils.isEmpty(items)) {
            val itemsArray = JSONArray(items)

            for (index in 0 until itemsArray.length()) {
                val item = itemsArray.getJSONObject(index)
                // Renderers are checked in the order video, playlist, channel, and an item is
                // parsed by the first one present. The whole item, not the inner renderer, is
                // passed to the parser, and items matching none are skipped.
                val itemVideoObj = JsonStrings.getByPath("gridVideoRenderer", item)

                if (!TextUtils.isEmpty(itemVideoObj)) {
                    infoType = "videoList"
                    val vodoeItem = YoutubeItemParser.parseVideo(item)
                    if (vodoeItem != null) {
                        list.add(vodoeItem)
                    }
                } else {
                    val itemPlaylistObj = JsonStrings.getByPath("gridPlaylistRenderer", item)
                    if (!TextUtils.isEmpty(itemPlaylistObj)) {
                        infoType = "playlist"
                        val playlistItem = YoutubeItemParser.parsePlaylist(item)
                        if (playlistItem != null) {
                            list.add(playlistItem)
                        }
                    } else {
                        val itemChannelObj = JsonStrings.getByPath("gridChannelRenderer", item)
                        if (!TextUtils.isEmpty(itemChannelObj)) {
                            infoType = "channel"
                            val channelItem = YoutubeItemParser.parseChannel(item)
                            if (channelItem != null) {
                                list.add(channelItem)
                            }
                        }
                    }
                }
            }
        }

        // A shelf is added only when at least one item parsed. If every parse returned null,
        // infoType may be set while the list is empty, and the shelf is dropped.
        if (TextUtils.isEmpty(infoType) || list.isEmpty()) {
            return
        }

        val shelf = ChannelShelfInfo().apply {
            this.title = title
            this.subTitle = subtitle
            this.infoType = infoType
            this.actionType = actionType
            this.clickTrackingParams = clickTrackingParams
            this.url = url
            this.apiUrl = apiUrl
            this.browseId = browseId
            this.itemList = list
        }
        shelfList.add(shelf)
    }
}
