/*
 * Backs the account manager list with two fixed actions, switch account and log out, and reacts to
 * their clicks. A switch click only sets navigateEvent to a destination id, leaving the navigation
 * to the observing fragment, and logs an analytics event. A logout click wipes WebView cookies,
 * signs out through the application-scoped UserInfoRepository, notifies the hot-fix login cookie
 * callback and flags the page for refresh.
 */
package com.ixvonex.module.account_impl.page.account_manager

import android.os.Build
import android.view.View
import account.AccountAction
import account.AccountManagerData
import account.AccountManagerEntity
import analytics.AnalyticsSdk
import androidx.lifecycle.MutableLiveData
import app.ui.view.ViewCallbacks
import app.ui.navigateBack
import app.login2.LoginService
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import app.user.UserInfoRepository
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import free.pure.youtube.advanced.tuber.R
import app.demo.binding.BindableItem
import app.demo.binding.FilterItemListener

class AccountManagerViewModel : PageViewModel<AccountManagerData>(), ViewCallbacks,
    FilterItemListener<AccountManagerEntity> {
    private val userData = AccountManagerData()
    /**
     * Fetched from the application scope on first use and reused afterwards.
     */
    val accountService: Lazy<UserInfoRepository> = lazy { getApplicationViewModel(UserInfoRepository::class.java, null) }
    /**
     * Set by the fragment from its navigation arguments right after the model is obtained; null
     * until then.
     */
    var lanvoTixTransmit: ILanvoTixTransmit? = null
    override fun getItemVariableId(): Int {
        return 6
    }

    override fun getFragmentManagerVariableId(): Int {
        return 10
    }

    override fun getLayoutRes(): Int {
        return com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back
    }

    override fun getTitle(): Int {
        return titleRes
    }

    override fun isScrollable(): Boolean {
        return false
    }

    override fun getMenuRes(): Int {
        return 0
    }

    override fun getSelectedVariableId(): Int {
        return 23
    }

    /**
     * Starts at 0, meaning nothing to navigate to.
     */
    val navigateEvent: MutableLiveData<Int> = MutableLiveData(0)
    val accountItems = MutableLiveData<List<AccountManagerEntity>>()
    val selectedItems = MutableLiveData<Set<AccountManagerEntity>>()
    private var titleRes = R.string.a4

    override fun getCallbackVariableId(): Int {
        return 16
    }

    override fun onItemClick(view: View, bindableItem: AccountManagerEntity?) {
        // A null item has a null type and falls to the empty else branch, so nothing happens.
        when (bindableItem?.type) {
            AccountAction.SwitchAccount -> {
                navigateEvent.value = R.id.am
                AnalyticsSdk.log(
                    "account",
                    "type" to "switch",
                    LoginService.loginKeys
                )
            }

            AccountAction.Logout -> {
                // removeAllCookies and flush exist only from API 21; older devices clear cookies
                // through the deprecated CookieSyncManager, which must be created before its
                // getInstance is called.
                if (Build.VERSION.SDK_INT >= 21) {
                    android.webkit.CookieManager.getInstance().removeAllCookies(null)
                    android.webkit.CookieManager.getInstance().flush()
                } else {
                    android.webkit.CookieSyncManager.createInstance(view.context)
                    android.webkit.CookieManager.getInstance().removeAllCookie()
                    android.webkit.CookieManager.getInstance().removeSessionCookie()
                    android.webkit.CookieSyncManager.getInstance().sync()
                    android.webkit.CookieSyncManager.getInstance().startSync()
                }
                accountService.value.logout()
                // Both safe calls make this a no-op when no handle or callback is registered.
                HotFixProxyServiceHelper.loginCookieHandle?.loginCookieChange?.invoke()
                getDimensions().value = Pair(R.string.ni, 0)
                getRefreshing().value = true
                AnalyticsSdk.log(
                    "account",
                    "type" to "sign out",
                    LoginService.loginKeys
                )
            }
            else -> {}
        }
    }

    override fun onViewAttached(view: View) {
        navigateBack(view)
    }

    override fun onViewDetached(view: View) {
    }

    /**
     * Placed after accountItems is declared: initializers run in source order, so an init block
     * above it would see accountItems still null.
     */
    init {
        accountItems.value = listOf(
            AccountManagerEntity(
                AccountAction.SwitchAccount,
                R.drawable.nb,
                R.string.a3
            ), AccountManagerEntity(
                AccountAction.Logout,
                R.drawable.na,
                R.string.a2
            )
        )
    }
}
