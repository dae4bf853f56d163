/*
 * Exposes the application-level UserInfoRepository, fetched lazily on the first read of
 * accountService.value.
 */
package com.ixvonex.module.account_impl.page.account

import app.user.UserInfoRepository
import com.ixvonex.base_impl.mvvm.PageViewModel

class AccountViewModel : PageViewModel<Any>() {
    val accountService: Lazy<UserInfoRepository> = lazy {
        getApplicationViewModel(UserInfoRepository::class.java, null)
    }
}
