package com.ixvonex.module.user_assets_impl.page.not_login

import com.ixvonex.base_impl.mvvm.PageViewModel

/**
 * 未登录 页面
 */
internal class NotLoginViewModel : PageViewModel<Any>()
