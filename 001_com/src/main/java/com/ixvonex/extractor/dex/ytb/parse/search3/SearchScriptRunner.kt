/*
 * Runs a keyword search inside a WebView by injecting fetched scripts and reporting back through
 * an optional callback, always keyed by the keyword. startSearch stores the parameters, reports
 * onLoad, then launches waitForPage on GlobalScope. waitForPage injects the base and search
 * scripts and then calls runSearch, which invokes the search function with the stored parameters.
 * A SearchInfoBridge wrapping this runner is registered under "vbrowser" in initialize.
 */
package com.ixvonex.extractor.dex.ytb.parse.search3

import android.content.Context
import android.webkit.WebView
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.dex.browser.BaseWebView
import com.ixvonex.extractor.dex.browser.ErrorCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.crypt.bridge.callback.registry.JsInterfaceRegistry

class SearchScriptRunner(
    context: Context,
    private val getter: IHotFixGetter,
    private val callback3: ErrorCallback?
) : BaseWebView(context), SearchInfoSetter {

    /**
     * Read by every callback method; startSearch must run first, or reading this lateinit property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var keyWord: String
    private lateinit var pageIndex: String
    private lateinit var duration_type: String
    private lateinit var uploaded: String
    private lateinit var type: String
    private var restrictedMode = false

    override fun onStatus(code: Int, subCode: Int, msg: String) {
        callback3?.onError(keyWord, code, subCode, msg)
    }

    override fun setCanDownload(canDownload: Boolean) {
    }

    override fun setSearchInfo(info: String) {
        callback3?.onResult(keyWord, info)
    }

    override fun setVideoInfo(info: String) {
    }

    override fun onPageLoaded(log: String) {
    }

    override fun onPageFinished2(
        view: WebView,
        url: String?
    ) {
        if (isCanceled) {
            return
        }
    }

    override fun onResult(success: Boolean, info: String) {
    }

    /**
     * The url text itself is run as JavaScript; a null url is ignored.
     */
    override fun onUrlReady(url: String?) {
        url?.let {
            runJavascript(it)
        }
    }

    override fun onScriptFound(error: String, msg: String) {
        callback3?.onEvent(keyWord, error, msg)
    }

    override fun initialize() {
        JsInterfaceRegistry.getInstance().register(this, "vbrowser", SearchInfoBridge(this))
    }

    fun startSearch(
        keyWord: String, pageIndex: String, duration_type: String, uploaded: String, type: String,
        combiner: String, restrictedMode: Boolean
    ) {
        this.keyWord = keyWord
        this.pageIndex = pageIndex
        this.duration_type = duration_type
        this.uploaded = uploaded
        this.type = type
        this.restrictedMode = restrictedMode

        callback3?.onLoad(keyWord)

        // The search continues asynchronously, and startSearch returns right after onLoad.
        GlobalScope.launch {
            waitForPage()
        }
    }

    // Injects the base and search scripts, then starts the search.
    override suspend fun waitForPage() {
        val jsBase = getter.getJsContent(
            "base"
        )
        // Without the base script, this reports -2000 and stops before the search script or the
        // search call.
        if (jsBase == null) {
            callback3?.onEvent(keyWord, "-2000", "jsInside failed")
            return
        }
        runJavascript(jsBase)

        val jsSearch = getter.getJsContent(
            "youtubesearchv3"
        )
        runJavascript(jsSearch)

        runSearch()
    }

    private fun runSearch() {
        // Cancellation is checked only here, after both scripts are injected, and is reported as
        // -1000.
        if (isCanceled) {
            callback3?.onEvent(keyWord, "-1000", "jsGetInfo, but cancel")
            return
        }

        var relatedKeyWord: String
        // Quotes are backslash-escaped so the JSON stays intact inside the double-quoted
        // JavaScript string it is formatted into.
        if (restrictedMode) {
            relatedKeyWord = "{\\\"anm\\\":\\\"ixvonex\\\", \\\"restricted_mode\\\":\\\"yes\\\"}"
        } else {
            relatedKeyWord = "{\\\"anm\\\":\\\"ixvonex\\\", \\\"restricted_mode\\\":\\\"no\\\"}"
        }
        // JSONObject.quote makes the keyword a quoted, escaped literal, while the other four
        // values go between plain quotes unchanged.
        val js = String.format(
            "vid_mate_youtubesearchv2(%s,\"%s\",\"%s\",\"%s\",\"%s\", \"%s\");",
            JSONObject.quote(keyWord),
            pageIndex,
            duration_type,
            uploaded,
            type,
            relatedKeyWord
        )

        runJavascript(js = js)
    }

}
