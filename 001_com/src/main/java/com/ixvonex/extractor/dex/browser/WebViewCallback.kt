package com.ixvonex.extractor.dex.browser

import android.graphics.Bitmap
import android.webkit.WebView

/**
 * Page events a BaseWebView passes on from its WebViewClient.
 */
interface WebViewCallback {
    fun onPageStarted2(view: WebView, str: String?, bitmap: Bitmap?)

    fun onPageFinished2(view: WebView, str: String?)
}
