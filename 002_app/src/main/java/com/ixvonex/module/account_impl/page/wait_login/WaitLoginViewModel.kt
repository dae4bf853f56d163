/*
 * Page view model with no state or behavior beyond what PageViewModel gives.
 */
package com.ixvonex.module.account_impl.page.wait_login

import com.ixvonex.base_impl.mvvm.PageViewModel

class WaitLoginViewModel : PageViewModel<Any>()
