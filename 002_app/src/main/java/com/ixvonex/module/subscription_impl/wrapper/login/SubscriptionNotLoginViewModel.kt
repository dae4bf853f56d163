/*
 * Adds no members of its own, so all behaviour comes from PageViewModel typed with Any.
 */
package com.ixvonex.module.subscription_impl.wrapper.login

import com.ixvonex.base_impl.mvvm.PageViewModel

class SubscriptionNotLoginViewModel : PageViewModel<Any>() {
}
