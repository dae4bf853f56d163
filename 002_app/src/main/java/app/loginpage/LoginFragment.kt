package app.loginpage

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import android.webkit.WebChromeClient
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import app.login.LoginFragmentArgs
import com.ixvonex.module.account_impl.page.login.LoginViewModel
import com.ixvonex.module.webview_frame.WebViewLifecycleObserver
import free.pure.youtube.advanced.tuber.R

/**
 * 登录页（fragment_login）：WebView 打开配置的登录地址，结束时由 LoginViewModel 处理 cookie
 */
class LoginFragment : MvvmFragment() {

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(LoginViewModel::class.java).also { model ->
            arguments?.let { model.loginMode = LoginFragmentArgs.fromBundle(it).loginMode }
        }
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.cl, 33)

    @SuppressLint("SetJavaScriptEnabled")
    override fun executeBindings() {
        val model = viewModel as LoginViewModel
        val webView = requireView().findViewById<WebView>(R.id.web_view)!!
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) = model.onProgressChanged(view, newProgress)
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = model.onPageStarted(view, url)
            override fun onPageFinished(view: WebView?, url: String?) = model.onPageFinished(view, url)
        }
        viewLifecycleOwner.lifecycle.addObserver(WebViewLifecycleObserver(webView))
        webView.loadUrl(model.startUrl)
    }
}
