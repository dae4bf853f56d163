/*
 * Runs one search at a time by starting a SearchScriptRunner on the main thread and blocking the
 * calling thread until a callback reports back or 15 seconds pass. request stores the keyword,
 * clears result and creates a fresh latch. onResult and onEvent act only when their url equals
 * that keyword; they fill the shared fields and release the latch. The returned JSON becomes
 * video, channel and playlist items, and its next_token is kept for the next request that loads
 * more. Calls that overlap share one keyword, result, latch and token.
 */
package com.ixvonex.extractor.dex.ytb.parse.search3

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.dex.browser.ErrorCallback
import com.ixvonex.extractor.dex.cursor.Requester
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.url.AppContext
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.bean.ChannelItem
import com.ixvonex.extractor.dex.ytb.parse.bean.PlaylistItem
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class JsSearchExtractor(log: IHotFixLog, val getter: IHotFixGetter) :
    Requester<IRequestSearchParam, List<IBaseItem>>, ErrorCallback {

    private lateinit var jsSearchBrowser: SearchScriptRunner

    /**
     * Stays null when the wait times out; onEvent sets it to empty, so both cases take the error
     * branch.
     */
    private var result: String? = null
    /**
     * Rewritten by each parseResults call; optString gives "" when next_token is missing.
     */
    private var nextToken: String = ""
    private var error: String? = ""
    private var errorDetail: String? = ""

    private lateinit var latch: CountDownLatch
    private lateinit var keyWord: String

    private fun parseChannelItem(obj: JSONObject): ChannelItem {
        val item = ChannelItem()
        item.id = obj.optString("id")
        item.url = obj.optString("url")
        item.image = obj.optString("image")
        item.title = obj.optString("title")
        item.subscriberCount = obj.optString("subscribe_count")
        item.videoCount = obj.optString("playlist_count")
        return item
    }

    private fun parsePlaylistItem(obj: JSONObject): PlaylistItem {
        val item = PlaylistItem()
        item.id = obj.optString("id")
        item.url = obj.optString("url")
        // Swaps the thumbnail path's default.jpg for mqdefault.jpg; other image URLs pass through
        // unchanged.
        item.image = obj.optString("image").replace("/default.jpg", "/mqdefault.jpg")
        item.title = obj.optString("title")
        item.videoCount = obj.optString("playlist_count")
        return item
    }

    private fun parseResults(json: String?): List<IBaseItem>? {
        if (json == null) return null
        val jsonObject = JSONObject(json)
        // A missing data or rows object yields null, which is then sent as the data of a 200
        // response.
        val rowsWrapper = jsonObject.optJSONObject("data") ?: return null
        val list = ArrayList<IBaseItem>()

        nextToken = rowsWrapper.optString("next_token")

        val rows = rowsWrapper.optJSONArray("rows") ?: return null
        (0 until rows.length()).map {
            rows.optJSONObject(it)
        }.forEach { wrapper ->
            when (wrapper.optString("item_type")) {
                "video" -> {
                    val item = parseVideoItem(wrapper)
                    list.add(item)
                }
                "channel" -> {
                    val item = parseChannelItem(wrapper)
                    list.add(item)
                }
                "playlist" -> {
                    val item = parsePlaylistItem(wrapper)
                    list.add(item)
                }
                else -> {
                }
            }
        }
        return list
    }

    private fun parseVideoItem(obj: JSONObject): VideoItem {
        val item = VideoItem()
        item.id = obj.optString("id")
        item.url = obj.optString("url")
        item.image = obj.optString("image")
        item.title = obj.optString("title")
        item.channelName = obj.optString("author")
        item.viewCount = obj.optString("view_count")
        item.duration = obj.optString("duration")
        item.publishedAt = obj.optString("publishedAt")
        return item
    }

    /**
     * Example: "22" becomes "channel", while "" or "25" becomes "all".
     */
    private fun normalizeType(type: String): String {
        return when (type) {
            "21" -> "video"
            "22" -> "channel"
            "23" -> "playlist"
            "video", "channel", "playlist" -> type
            else -> "all"
        }
    }

    private fun isCurrentKeyword(keyword: String) = keyWord == keyword

    override fun request(param: IRequestSearchParam): IBaseResponse<List<IBaseItem>> {
        keyWord = param.keyword
        result = null
        //检查类型中是否带有特殊值（大于 20），是则直接搜索对应类型
        val filterTypeArray = param.type.split(":")
        if (!TextUtils.isEmpty(param.type)) {
            // Cleared first, so it stays empty unless a value above 20 is found;
            // filterTypeArray[0] is still passed to the runner unchanged.
            param.type = ""
            val oldTypes = filterTypeArray[0].split("_")
            if (oldTypes.size > 1) {
                if (ValueParser.parseIntOrDefault(oldTypes[1], 20) > 20) {
                    param.type = oldTypes[1]
                }
            }
        }
        if ("all".equals(param.uploaded, ignoreCase = true)) {
            // Any casing of "all" becomes the literal string "null".
            param.uploaded = "null"
        }
        latch = CountDownLatch(1)
        GlobalScope.launch(Dispatchers.Main) {
            jsSearchBrowser = SearchScriptRunner(AppContext.getContext(), getter, this@JsSearchExtractor)
            // Reuses the stored token only when loading more; a new search starts from "".
            jsSearchBrowser.startSearch(
                param.keyword,
                if (param.isRequestMore) nextToken else "",
                param.duration,
                param.uploaded,
                normalizeType(param.type),
                filterTypeArray[0],
                param.isRestrictedMode
            )
        }
        // Clears a pending interrupt flag; otherwise await would throw InterruptedException at
        // once.
        if (Thread.currentThread().isInterrupted) {
            Thread.interrupted()
        }
        // The boolean result is ignored; after a timeout, result is still null.
        latch.await(15, TimeUnit.SECONDS)
        // error and errorDetail are not reset per request, so a timeout reports whatever values
        // they last held.
        return if (result.isNullOrEmpty()) {
            ApiResponse(
                -41000,
                "$error:$errorDetail",
                null
            )
        } else {
            ApiResponse(
                200,
                "",
                parseResults(result)
            )
        }
    }

    override fun onLoad(url: String) {
        if (!isCurrentKeyword(url)) {
        }
    }

    override fun onError(url: String, https: Int, line: Int, code: String?) {
        if (!isCurrentKeyword(url)) {
        }
    }

    override fun onResult(url: String, ret: String?) {
        // A late callback from an earlier search with a different keyword is ignored, but one with
        // the same keyword still counts.
        if (isCurrentKeyword(url)) {
            result = ret
            latch.countDown()
        }
    }

    override fun onEvent(url: String, error: String, msg: String?) {
        if (isCurrentKeyword(url)) {
            result = ""
            this.error = error
            errorDetail = msg
            latch.countDown()
        }
    }
}
