/*
 * Page view model for the signed-in header; it adds no members.
 */
package com.ixvonex.module.user_assets_impl.page.have_login.head

import com.ixvonex.base_impl.mvvm.PageViewModel

internal class HaveLoginHeadViewModel : PageViewModel<Any>()
