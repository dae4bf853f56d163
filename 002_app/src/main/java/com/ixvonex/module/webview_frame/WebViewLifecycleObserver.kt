/*
 * Forwards a lifecycle's pause and resume events to the WebView. It only acts once it is added as
 * an observer of some LifecycleOwner.
 */
package com.ixvonex.module.webview_frame

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class WebViewLifecycleObserver(private val webView: WebView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        webView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        webView.onResume()
    }
}
