/*
 * Decides which fragment the library tab hosts from login status. Once state is restored it
 * subscribes to LoginService, and on every status it receives it posts HaveLoginFragment or
 * NotLoginFragment into fragmentClass for the host to show. The toolbar is always requested, and
 * setItem leaves the toolbar view model as it is.
 */
package com.ixvonex.module.user_assets_impl.page.library

import androidx.fragment.app.Fragment
import com.ixvonex.base_impl.mvvm.PageViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import library.HaveLoginFragment
import app.holder.LibraryToolbarCallback
import app.nav.TabPresenter as LibraryToolbarViewModel
import app.login2.LoginService
import notlogin.NotLoginFragment

internal class LibraryViewModel :
    PageViewModel<Any>(), LibraryToolbarCallback {

    val tabKey = "MainTabFragmentRealClass|#|BackPressable"

    val fragmentClass = MutableLiveData<Class<out Fragment>>()

    override fun setItem(realToolbarViewModel: LibraryToolbarViewModel) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super.onToolbarCreate()
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    override fun onStateRestored() {
        // The observation is registered with this view model's store, so each emitted login status
        // replaces the hosted page.
        LoginService.observeLoginStatus(getViewModelStore()) {
            when (it) {
                // Only a value of exactly true selects the signed-in page; any other value falls
                // to the else branch and shows NotLoginFragment.
                true -> fragmentClass.setValue(HaveLoginFragment::class.java)
                else -> fragmentClass.setValue(NotLoginFragment::class.java)
            }
        }
    }


}
