/*
 * Selects which LoginAddressConfig URL LoginViewModel.startUrl opens: loginUrl or
 * switchAccountUrl.
 */
package com.ixvonex.module.account_impl.page.login

/**
 * 登录页的用途：首次登录或切换账户
 */
enum class LoginMode {
    Login,
    SwitchAccount
}
