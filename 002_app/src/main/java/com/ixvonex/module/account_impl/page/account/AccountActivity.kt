/*
 * Hosts the account flow in a navigation host and picks the first screen from the login state.
 * executeBindings reads the cookie from the user repository held by AccountViewModel. A non-blank
 * cookie opens the account manager destination; otherwise the login destination opens in login
 * mode. The transmit data from the launching intent goes to whichever destination starts.
 */
package com.ixvonex.module.account_impl.page.account

import androidx.navigation.fragment.NavHostFragment
import app.base.MvvmActivity
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import app.login.LoginFragmentArgs
import account.AccountManagerFragmentArgs
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.module.account_impl.page.login.LoginMode
import free.pure.youtube.advanced.tuber.R

class AccountActivity : MvvmActivity() {
    override fun createViewModel() = getActivityViewModel(AccountViewModel::class.java, null)

    override fun getLayoutConfig() = LayoutConfig(R.layout.a2, 33).apply {
        addBindingParam(10, supportFragmentManager)
    }

    /**
     * Replaces the graph's start destination before calling setGraph, so the host shows the right
     * first screen without navigating away from another one.
     */
    override fun executeBindings() {
        val manager = (viewModel as AccountViewModel).accountService.value

        //获取登录或者 account manager fragment 显示
        val isLoggedIn = manager.cookieLiveData.value.isNullOrBlank().not()

        // Throws if fromIntent returns null for this intent, so the activity can't open without
        // transmit data.
        val transmit = LanvoTixTransmitManager.fromIntent(intent)!!
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.ok) as NavHostFragment
        val navController = navHostFragment.navController
        val newGraph = navController.navInflater.inflate(R.navigation.a).apply {
            startDestination = if (isLoggedIn) {
                R.id.ak
            } else {
                R.id.mx
            }
        }
        // These arguments go to the chosen start destination, so this branch has to follow the
        // same isLoggedIn test as the one above.
        val startDestinationArguments = if (isLoggedIn) {
            AccountManagerFragmentArgs(transmit).toBundle()
        } else {
            //如果未账户未登录 解析用户的  AccountLanvoTix 到 LoginFragmentArgs 内
            LoginFragmentArgs(transmit, LoginMode.Login).toBundle()
        }
        navController.setGraph(newGraph, startDestinationArguments)
    }
}
