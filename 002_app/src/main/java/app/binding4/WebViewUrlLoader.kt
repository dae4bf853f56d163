/*
 * Loads each URL it is given into the wrapped WebView.
 */
package app.binding4

import android.webkit.WebView

class WebViewUrlLoader(private val webView: WebView) : (String) -> Unit {
    override fun invoke(url: String) {
        webView.loadUrl(url)
    }
}
