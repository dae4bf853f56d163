/*
 * Drives the sign-in WebView: startUrl follows loginMode, progress mirrors the load progress, and
 * opening the start address reports LoginEvent.Start. When a page finishes at either finish
 * address, its cookie is read and checked by the hot-fix login handle if one is set. The cookie is
 * then stored through saveCookie, the handle's cookie provider is pointed at LoginService.token,
 * and Success is reported. A missing, blank or rejected cookie reports Fail instead. The
 * UserInfoRepository is fetched lazily and shared by these steps.
 */
package com.ixvonex.module.account_impl.page.login

import android.graphics.Bitmap
import android.preference.PreferenceManager
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import account.login2.LoginAddressConfig
import account.login2.LoginFinishConfig
import androidx.lifecycle.MutableLiveData
import app.config3.ConfigSource
import app.login2.LoginEvent
import app.login2.LoginService
import app.ui.navigateBack
import app.ui.view.ViewCallbacks
import app.user.UserInfoRepository
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import web.WebViewCallbacks

/**
 * 登录页：在 WebView 中打开登录地址，到达结束地址后把登录 cookie 交给账户仓库和解析端
 */
class LoginViewModel : PageViewModel<Any>(), ViewCallbacks, WebViewCallbacks {
    /**
     * Read on every startUrl access. Set it before the page loads, so that the opened address and
     * the Start check agree.
     */
    var loginMode = LoginMode.Login
    val progress = MutableLiveData(0f)
    /**
     * Lazy: the repository is looked up on first use and then reused for events, refresh and
     * cookie storage.
     */
    private val accountService = lazy { getApplicationViewModel(UserInfoRepository::class.java, null) }

    /**
     * Built from a fresh LoginAddressConfig on each read; pageUrl and the Start check in
     * onPageStarted both go through it.
     */
    val startUrl: String
        get() = LoginAddressConfig().run { if (loginMode == LoginMode.Login) loginUrl else switchAccountUrl }

    override val pageUrl: String get() = startUrl

    override val pageInfo: Pair<Any, String?>? get() = null

    override fun getLoadProgress() = progress

    override fun setTitleListener(listener: (String) -> Unit) {
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // WebView reports 0 to 100, which is stored unscaled as a float.
        progress.value = newProgress.toFloat()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Exact string match, so a redirected or altered start address reports no Start event.
        if (url == startUrl) accountService.value.loginEvents.value = LoginEvent.Start
    }

    /** At the finish address the sign-in is over: the cookie is handed on and the page closes. */
    override fun onPageFinished(view: WebView?, url: String?) {
        // Reset on every finished page, including pages that are not a finish address.
        progress.value = 0f
        val finish = LoginFinishConfig()
        // Exact comparison with either finish address; every other page returns here.
        if (url != finish.loginFinishNormalUrl && url != finish.loginFinishChannelUrl) return
        val cookie = CookieManager.getInstance().getCookie(url)
        val handle = HotFixProxyServiceHelper.loginCookieHandle
        // Fails only when the handle and its assertion both exist and the assertion returns false.
        // With no handle or no assertion, any non-blank cookie is accepted.
        if (cookie.isNullOrBlank() || handle?.loginCookieAssert?.invoke(cookie) == false) {
            accountService.value.loginEvents.value = LoginEvent.Fail
            return
        }
        // Stored before the handle's change callback runs, so that callback comes after the new
        // cookie is in place.
        saveCookie(cookie)
        // The lambda reads LoginService.token each time it is called, not once here.
        handle?.loginCookieProvider = { LoginService.token }
        handle?.loginCookieChange?.invoke()
        accountService.value.refreshUserInfo()
        accountService.value.loginEvents.value = LoginEvent.Success
        getRefreshing().value = true
    }

    override fun onLoadResource(view: WebView?, url: String?) {
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) = false

    override fun getLayoutRes() = R.attr.ic_arrow_back

    override fun getMenuRes() = 0

    override fun getTitle() = free.pure.youtube.advanced.tuber.R.string.sign_in

    override fun isScrollable() = false

    override fun onViewAttached(view: View) {
        navigateBack(view)
    }

    override fun onViewDetached(view: View) {
    }

    /**
     * Writes the cookie to three places: the ytb_user_info config under user_cookie, and the
     * default shared preferences under the recaptcha cookies key (applied asynchronously). It then
     * sets the repository's cookieLiveData last.
     */
    private fun saveCookie(cookie: String) {
        val app = accountService.value.getApplication<android.app.Application>()
        ConfigSource.getConfig("ytb_user_info").putString("user_cookie", cookie)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.recaptcha_cookies_key), cookie).apply()
        accountService.value.cookieLiveData.value = cookie
    }
}
