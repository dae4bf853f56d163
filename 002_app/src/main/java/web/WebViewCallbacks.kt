package web

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData

/**
 * A web page's view model: the page to load, its load progress and the WebView client callbacks.
 */
interface WebViewCallbacks {
    val pageUrl: String?
    val pageInfo: Pair<Any, String?>?
    fun getLoadProgress(): MutableLiveData<Float>
    fun setTitleListener(listener: (String) -> Unit)
    fun onProgressChanged(view: WebView?, newProgress: Int)
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    fun onPageFinished(view: WebView?, url: String?)
    fun onLoadResource(view: WebView?, url: String?)
    fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
}
