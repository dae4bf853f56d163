package com.ixvonex.module.account_impl.page.account

import binding.getAppViewModel
import user.IUserInfo
import com.ixvonex.base_impl.mvvm.PageViewModel

class AccountViewModel : PageViewModel<Any>() {
    /**
     * Resolved on first access, not when the view model is created.
     */
    val accountService: Lazy<IUserInfo> = lazy {
        getAppViewModel(IUserInfo::class.java)
    }
}
