/*
 * Chooses between a sign-in page and an account page. onStateRestored observes the login status
 * and writes AccountFragment's class into currentFragmentClass when the status is true, and
 * LoginFragment's otherwise. The toolbar is shown but left unconfigured.
 */
package com.ixvonex.module.subscription_impl.wrapper

import app.login2.LoginService
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.holder.LibraryToolbarCallback
import signin.LoginFragment
import subscriptioncontent.AccountFragment
import app.nav.TabPresenter

class SubscriptionWrapperViewModel : PageViewModel<Any>(), LibraryToolbarCallback {
    val tabKey: String = "MainTabFragmentRealClass|#|BackPressable"
    /**
     * Holds no value until the first login status arrives.
     */
    val currentFragmentClass: MutableLiveData<Class<out Fragment>> = MutableLiveData()

    // Picks the page to show from the observed state
    override fun onStateRestored() {
        // The observer is tied to the owner returned by getViewModelStore(), and each later status
        // change swaps the page again.
        LoginService.observeLoginStatus(
            getViewModelStore(),
            object : Observer<Boolean> {
                override fun onChanged(it: Boolean) {
                    if (it == true) {
                        currentFragmentClass.setValue(AccountFragment::class.java)
                    } else {
                        currentFragmentClass.setValue(LoginFragment::class.java)
                    }
                }
            }
        )
    }

    override fun setItem(realToolbarViewModel: TabPresenter) {
        // Nothing is configured on the toolbar.
    }

    override fun shouldShowToolbar(): Boolean {
        return true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        // Runs the LibraryToolbarCallback default, and the annotation makes it fire on ON_CREATE.
        super.onToolbarCreate()
    }
}
