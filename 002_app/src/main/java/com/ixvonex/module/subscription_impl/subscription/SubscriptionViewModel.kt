/*
 * Holds the subscription page's state: a fixed tab class-name string and the fragment class to
 * show.
 */
package com.ixvonex.module.subscription_impl.subscription

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.ixvonex.base_impl.mvvm.PageViewModel
import subscription.ui.SubscriptionFragment2

/**
 * model of subscription page
 */
class SubscriptionViewModel : PageViewModel<Any>() {
    val tabClassNames = "MainTabFragmentRealClass|#|BackPressable"

    /**
     * Starts holding SubscriptionFragment2's class, so any observer receives it as soon as it
     * subscribes.
     */
    val fragmentClassLiveData = MutableLiveData<Class<out Fragment>>(SubscriptionFragment2::class.java)
}
