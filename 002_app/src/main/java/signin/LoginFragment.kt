package signin

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import com.ixvonex.module.subscription_impl.wrapper.login.SubscriptionNotLoginViewModel
import free.pure.youtube.advanced.tuber.R

/**
 * The subscription tab's page while no user is signed in (fragment_sub_not_login), with its
 * sign-in button.
 */
class LoginFragment : MvvmFragment() {

    override fun createViewModel(): ScreenLifecycle =
        getCurrentPageViewModel(SubscriptionNotLoginViewModel::class.java, null)

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.fragment_sub_not_login, 33)
}
