/*
 * Configures the account manager screen for the MvvmFragment base and binds it to an
 * activity-scoped AccountManagerViewModel. When that model's navigateEvent holds a nonzero
 * destination id, the fragment navigates there with login arguments in switch-account mode, then
 * clears the event to 0.
 */
package com.ixvonex.module.account_impl.page.account_manager

import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.base.MvvmFragment
import app.binding4.toTrackingEvent
import app.login.LoginFragmentArgs
import account.AccountManagerFragmentArgs
import navargs.NavArgsLazy
import lanvotix.LanvoTixTransmitManager
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.account_impl.page.login.LoginMode
import androidx.fragment.app.FragmentManager
import free.pure.youtube.advanced.tuber.R
import app.demo.binding.OptionDialogHost
import app.layout.LayoutConfig
import app.binder.ScreenLifecycle

class AccountManagerFragment : MvvmFragment(), OptionDialogHost {

    /**
     * Arguments are parsed lazily from requireArguments(), so they must not be read before the
     * fragment has its arguments set.
     */
    private val navArgs: AccountManagerFragmentArgs by NavArgsLazy(AccountManagerFragmentArgs::class) { requireArguments() }

    override fun createViewModel(): ScreenLifecycle? {
        // Activity-scoped, so the model can outlive this fragment; the transmit from the arguments
        // overwrites any earlier value on each creation.
        val model = getActivityViewModel(AccountManagerViewModel::class.java)
        model.lanvoTixTransmit = navArgs.lanvoTix
        return model
    }

    override fun getTabCount(): Int {
        return 4
    }

    override fun getTabLayoutId(): Int {
        return R.layout.ds
    }

    override fun getLayoutId(): Int {
        return R.layout.bm
    }

    override fun getTabGravity(): Int {
        return 17
    }

    override fun getTabFragmentManager(): FragmentManager? {
        return null
    }

    override fun getLayoutConfig(): LayoutConfig {
        return toTrackingEvent()
    }

    override fun getBrVariable(): Int {
        return 33
    }

    override fun executeBindings() {
        (viewModel as AccountManagerViewModel).navigateEvent.observe(this) {
            // 0 means no pending navigation; resetting to 0 after navigating stops LiveData from
            // replaying the same id when the observer becomes active again.
            if (it != 0) {
                val controller = NavHostFragment.findNavController(this)
                val direction = LoginFragmentArgs(
                    LanvoTixTransmitManager.helper.createTransmit(
                        "account_manager"
                    ),
                    LoginMode.SwitchAccount
                ).toBundle()
                controller.navigate(it, direction)
                (viewModel as AccountManagerViewModel).navigateEvent.value = 0
            }
        }
    }

    override fun getSpanCount(): Int {
        return 10
    }

    /**
     * Each flexbox child fills the row width and wraps its content height.
     */
    override fun getLayoutParamsInitializer(): ((FlexboxLayout.LayoutParams) -> Unit)? {
        return { params ->
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

}
