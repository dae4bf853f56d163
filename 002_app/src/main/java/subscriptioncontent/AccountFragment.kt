package subscriptioncontent

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import com.ixvonex.module.subscription_impl.subscription.SubscriptionViewModel
import free.pure.youtube.advanced.tuber.R

/**
 * The subscription tab's page while a user is signed in (fragment_subscription_main): its container
 * shows the page its view model names, the subscribed channels' feed.
 */
class AccountFragment : MvvmFragment() {

    override fun createViewModel(): ScreenLifecycle =
        getCurrentPageViewModel(SubscriptionViewModel::class.java, null)

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.fragment_subscription_main, 33).addBindingParam(10, childFragmentManager)
}
