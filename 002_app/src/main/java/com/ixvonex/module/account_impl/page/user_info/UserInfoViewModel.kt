/*
 * Page view model exposing a lazily resolved application-level UserInfoRepository and one theme
 * attribute id.
 */
package com.ixvonex.module.account_impl.page.user_info

import com.ixvonex.base_impl.mvvm.PageViewModel
import free.pure.youtube.advanced.tuber.R
import app.user.UserInfoRepository

class UserInfoViewModel : PageViewModel<Any>() {
    /**
     * Resolved on first access, not when the view model is built.
     */
    val serviceLazy = lazy { getApplicationViewModel(UserInfoRepository::class.java, null) }
    val themeAttr = R.attr.kx
}
