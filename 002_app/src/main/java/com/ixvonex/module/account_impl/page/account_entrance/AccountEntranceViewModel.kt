package com.ixvonex.module.account_impl.page.account_entrance

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.user.UserInfoRepository
import app.account.ui.UserInfoFragment
import waitlogin.WaitLoginFragment

/**
 * Chooses which page the account entrance shows from the stored login cookie: a null or blank
 * cookie leads to WaitLoginFragment (the sign-in prompt), any other value to UserInfoFragment.
 */
class AccountEntranceViewModel : PageViewModel<Any>() {

    private val accountService: Lazy<UserInfoRepository> = lazy { getApplicationViewModel(UserInfoRepository::class.java, null) }
    val destination: MutableLiveData<Class<out Fragment>> = MutableLiveData(
        when (accountService.value.cookieLiveData.value.isNullOrBlank()) {
            true -> WaitLoginFragment::class.java
            else -> UserInfoFragment::class.java
        }
    )

    override fun onStateRestored() {
        // Keeps destination in step with later cookie changes, so a logout or login switches the
        // page while this lifecycle owner is active.
        accountService.value.cookieLiveData.observe(getViewModelStore()) {
            destination.value = when (it.isNullOrBlank()) {
                true -> WaitLoginFragment::class.java
                else -> UserInfoFragment::class.java
            }
        }
    }
}
