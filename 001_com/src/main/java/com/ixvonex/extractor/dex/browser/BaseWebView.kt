/*
 * Wraps a WebView so that pages and scripts can be driven from any thread. loadUrl,
 * evaluateJavascript and JavaScript interface registration run directly on the main looper and are
 * otherwise posted to Dispatchers.Main through GlobalScope. Construction places the view in a
 * full-size FrameLayout, applies WebSettingDecorator and turns off contents debugging. It then
 * calls the subclass's initialize before initWebView installs a client that forwards page start
 * and finish events to the WebViewCallback methods.
 */
package com.ixvonex.extractor.dex.browser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.view.Gravity
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.crypt.callback.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AntiLog

abstract class BaseWebView(
  context: Context
) : WebView(context), ResultCallback,
  WebViewCallback {

  class ListenerWebViewClient(private val listener: WebViewCallback) :
    WebViewClient() {
    override fun shouldOverrideUrlLoading(
      view: WebView,
      url: String
    ): Boolean {
      // Returning false makes the WebView load every navigation itself instead of handing it to
      // another app.
      return false
    }

    override fun onPageStarted(
      view: WebView,
      s: String?,
      bitmap: Bitmap?
    ) {
      super.onPageStarted(view, s, bitmap)
      listener.onPageStarted2(view, s, bitmap)
    }

    override fun onPageFinished(view: WebView, url: String) {
      super.onPageFinished(view, url)
      listener.onPageFinished2(view, url)
    }

    override fun shouldInterceptRequest(
      view: WebView,
      url: String
    ): WebResourceResponse? {
      return super.shouldInterceptRequest(view, url)
    }
  }

  class DefaultChromeClient : WebChromeClient()

  @SuppressLint("JavascriptInterface")
  override fun onResult(
    interfaceName: String,
    obj: Any
  ) {
    /**
     * Off the main thread, the registration is queued on the main dispatcher, so it happens after
     * this method returns rather than before.
     */
    if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
      GlobalScope.launch(Dispatchers.Main) {
        this@BaseWebView.addJavascriptInterface(obj, interfaceName)
      }
    } else {
      addJavascriptInterface(obj, interfaceName)
    }
  }

  override fun evaluateJavascript(
    script: String,
    resultCallback: ValueCallback<String>?
  ) {
    if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
      GlobalScope.launch(Dispatchers.Main) {
        super.evaluateJavascript(script, resultCallback)
      }
    } else {
      super.evaluateJavascript(script, resultCallback)
    }
  }

  override fun loadUrl(url: String) {
    if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
      GlobalScope.launch(Dispatchers.Main) {
        super.loadUrl(url)
      }
    } else {
      super.loadUrl(url)
    }
  }

  override fun onPageStarted2(
    view: WebView,
    str: String?,
    bitmap: Bitmap?
  ) {
  }

  abstract fun initialize()

  fun initWebView() {
    loadData("<html><body></body></html>", null, "utf-8")
    this.webViewClient = ListenerWebViewClient(this)
    this.webChromeClient = DefaultChromeClient()
  }

  // Cancellation is not supported, so this is always false.
  val isCanceled: Boolean
    get() = false

  open fun runJavascript(js: String?) {
    js?.let {
      // The javascript: scheme is what lets the pre-KitKat loadUrl path run the text as code, and
      // the value passed to the evaluateJavascript callback is not used.
      val javascriptData = "javascript:$it"
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        evaluateJavascript(javascriptData, ValueCallback<String> { AntiLog.KillLog() })
      } else {
        loadUrl(javascriptData)
      }
    }
  }

  init {
    try {
      val frameLayout = FrameLayout(context)
      val layoutParams = FrameLayout.LayoutParams(
        -1, -1
      )
      layoutParams.gravity = Gravity.CENTER_VERTICAL
      this.isVerticalScrollBarEnabled = true
      frameLayout.addView(this, 0, layoutParams)
      WebSettingDecorator.decorate(this)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        WebView.setWebContentsDebuggingEnabled(false)
      }
    } catch (e1: Exception) {
      e1.printStackTrace()
    }

    // initialize runs inside the base constructor, before a subclass's own property initializers,
    // so overrides cannot yet rely on the subclass's constructor properties.
    initialize()
    initWebView()
  }
}
