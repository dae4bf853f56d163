package subscription

import android.app.Activity
import app.backpress.BackPressable
import app.base.MvvmFragment
import app.holder.PageHolder
import app.layout.LayoutConfig
import app.ui.PageSource
import app.ui.dispatchBackPress
import com.ixvonex.module.subscription_impl.wrapper.SubscriptionWrapperViewModel
import free.pure.youtube.advanced.tuber.R
import toolbar.ToolbarBindings

class SubscriptionWrapperFragment: MvvmFragment(), PageSource, BackPressable, PageHolder<SubscriptionWrapperViewModel> {
    override fun getLayoutConfig(): LayoutConfig {
        // The numbers passed here are binding slot ids; slot 10 must carry the fragment manager
        // for the layout to show its page.
        return LayoutConfig(R.layout.d9, 33).apply {
            addBindingParam(10, childFragmentManager)
        }
    }

    override fun createViewModel(): SubscriptionWrapperViewModel {
        return getCurrentPageViewModel(SubscriptionWrapperViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }

    override fun onBackPressed(): Boolean {
        return dispatchBackPress()
    }

    override fun onAttachActivity(activity: Activity) {
        // The home toolbar is bound each time the fragment attaches to an activity.
        ToolbarBindings.bindHomeToolbar(this, activity)
    }
}
