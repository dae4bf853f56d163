/*
 * Runs page scripts in a browser view and reports the outcome to an ErrorCallback under the URL
 * last passed to start. start records the URL, launches waitForPage on a GlobalScope coroutine and
 * signals onLoad at once. waitForPage injects the base script, then the script the getter returns
 * for that URL, and then calls the page's info function. The page answers through the JavaScript
 * interface registered in initialize, reaching setVideoInfo, onStatus or onScriptFound.
 */
package com.ixvonex.extractor.dex.browser

import android.content.Context
import android.webkit.WebView
import app.crypt.bridge.callback.registry.JsInterfaceRegistry
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.dex.webview.detail.bridge.BaseJsInterface
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class VideoBrowser(
  context: Context,
  private val getter: IHotFixGetter,
  private val callback2: ErrorCallback?
) : BaseWebView(context),
  PlayerCallback {

  override fun onResult(
    code: Boolean,
    info: String
  ) {
  }


  override fun onStatus(
    code: Int,
    subCode: Int,
    msg: String
  ) {
    callback2?.onError(mUrl, code, subCode, msg)
  }

  override fun setCanDownload(
    can: Boolean
  ) {

  }

  override fun setVideoInfo(info: String) {
    callback2?.onResult(mUrl, info)
  }

  override fun initialize() {
    JsInterfaceRegistry.getInstance().register(this, "vbrowser", BaseJsInterface(this))
  }

  private lateinit var mUrl: String

  fun start(url: String) {
    mUrl = url
    GlobalScope.launch {
      waitForPage()
    }
    callback2?.onLoad(url)
  }

  private fun reportResult() {
    if (isCanceled) {
      callback2?.onEvent(mUrl, "-1000", "jsGetInfo, but cancel")
      return
    }

    // JSONObject.quote wraps the URL in double quotes and escapes quotes and backslashes, so it is
    // passed as a single string argument.
    val callSuper = StringBuilder("vid_mate_get_video_info_on_blank(")
      .append(JSONObject.quote(mUrl))
      .append(");")
    runJavascript(callSuper.toString())
  }

  /**
   * Injects the base script and the page script, then asks the page for the video info.
   */
  override suspend fun waitForPage() {
    val jsContent = getter.getJsContent("base")
    // Without the base script nothing more is injected, and the failure is reported as event -2000
    // so that a waiting task is released.
    if (jsContent == null) {
      callback2?.onEvent(mUrl, "-2000", "jsInside failed")
      return
    }

    runJavascript(jsContent)

    // A null script for this URL is skipped by runJavascript, but reportResult still runs.
    runJavascript(getter.getJsContent(mUrl))
    reportResult()
  }

  override fun onPageFinished2(
    view: WebView,
    str: String?
  ) {
    if (isCanceled) {
      return
    }
  }

  override fun onUrlReady(js: String?) {
    js?.let { this.runJavascript(it) }
  }

  override fun onPageLoaded(log: String) {}

  override fun onScriptFound(
    error: String,
    msg: String
  ) {
    callback2?.onEvent(
      mUrl,
      error,
      msg
    )
  }
}
