/*
 * Passes calls from page JavaScript to a PlayerCallback. Each exposed method calls
 * AntiLog.KillLog() and then hands its arguments to one callback method, often under another name,
 * such as log to onPageLoaded and setVideoError to onScriptFound. Only jsInside moves to the main
 * thread first. The other methods call the callback on the WebView bridge thread the call arrives
 * on.
 */
package com.ixvonex.extractor.dex.webview.detail.bridge

import android.webkit.JavascriptInterface
import app.crypt.HttpBridge
import com.ixvonex.extractor.dex.browser.PlayerCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AntiLog

open class BaseJsInterface(
    private val callback: PlayerCallback
) : HttpBridge() {

    @JavascriptInterface
    override fun log(log: String) {
        AntiLog.KillLog()
        callback.onPageLoaded(log)
    }

    @JavascriptInterface
    override fun setVideoInfo(info: String) {
        AntiLog.KillLog()
        callback.setVideoInfo(info)
    }

    protected override fun onResult(s: String?) {
        AntiLog.KillLog()
        callback.onUrlReady(s)
    }

    @JavascriptInterface
    override fun setVideoInfoEx(end: Boolean, info: String) {
        AntiLog.KillLog()
        callback.onResult(end, info)
    }

    @JavascriptInterface
    override fun setCanDownload(yes: Boolean) {
        AntiLog.KillLog()
        callback.setCanDownload(yes)
    }

    @JavascriptInterface
    override fun setParseMsg(pos: Int, posEnd: Int, msg: String) {
        AntiLog.KillLog()
        callback.onStatus(pos, posEnd, msg)
    }

    @JavascriptInterface
    override fun jsInside() {
        AntiLog.KillLog()
        // launch returns at once, so the script's call doesn't wait for waitForPage to finish.
        GlobalScope.launch(Dispatchers.Main) {
            callback.waitForPage()
        }
    }

    @JavascriptInterface
    override fun setVideoError(error: String, msg: String) {
        AntiLog.KillLog()
        callback.onScriptFound(error, msg)
    }
}
