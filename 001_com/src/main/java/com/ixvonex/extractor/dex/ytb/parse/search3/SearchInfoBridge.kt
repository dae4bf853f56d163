/*
 * Exposes setSearchInfo to page JavaScript and passes the string straight to the callback.
 */
package com.ixvonex.extractor.dex.ytb.parse.search3

import android.webkit.JavascriptInterface
import com.ixvonex.extractor.dex.webview.detail.bridge.BaseJsInterface

class SearchInfoBridge(private val callback: SearchInfoSetter) : BaseJsInterface(callback) {
    @JavascriptInterface
    fun setSearchInfo(info: String) {
        callback.setSearchInfo(info)
    }
}
