/*
 * Holds WebView state for the page: pageUrl reads back the url set by the activity, the WebView
 * callbacks write load progress into one float LiveData, and the page title is copied in once
 * loading finishes.
 */
package com.ixvonex.module.me_impl.policy

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.host.nongp.R
import web.WebViewCallbacks

internal class PolicyViewModel : PageViewModel<Any>(), WebViewCallbacks {

    internal var url: String? = null

    internal val progress = MutableLiveData(0f)

    val toolbarIconRes : Int = R.attr.ic_arrow_back

    var title = MutableLiveData("")

    override val pageUrl: String?
        get() = url

    override val pageInfo: Pair<Any, String?>?
        get() = null

    override fun getLoadProgress() = progress

    override fun setTitleListener(
        listener: (String) -> Unit
    ) {
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        getLoadProgress().setValue(newProgress.toFloat())
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        getLoadProgress().setValue(0f)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Progress drops to 0 at both start and finish, so it is only nonzero while
        // onProgressChanged is reporting; the title is null if no view is passed.
        getLoadProgress().setValue(0f)
        title.setValue(view?.title)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

}
