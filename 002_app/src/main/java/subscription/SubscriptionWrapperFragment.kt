package subscription

import android.app.Activity
import app.base.MvvmFragment
import app.holder.PageHolder
import app.ui.InterceptHelper
import app.ui.PageSource
import binding.LayoutConfig
import com.ixvonex.module.subscription_impl.wrapper.SubscriptionWrapperViewModel
import free.pure.youtube.advanced.tuber.R
import intercept.InterceptHandler
import toolbar.ToolbarBindings

class SubscriptionWrapperFragment: MvvmFragment(), PageSource, InterceptHandler, PageHolder<SubscriptionWrapperViewModel> {
    override val layoutConfig: LayoutConfig
        get() {
            // The numbers passed here are binding slot ids; slot 10 must carry pageSource for the
            // layout to bind.
            return LayoutConfig(R.layout.d9, 33).apply {
                add(10, pageSource)
            }
        }

    override fun createViewModel(): SubscriptionWrapperViewModel {
        return getViewModel(SubscriptionWrapperViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }

    override fun intercept(): Boolean {
        // The cast selects the InterceptHandler overload, so the helper sees this fragment as a
        // handler.
        return InterceptHelper.intercept(this as InterceptHandler)
    }

    override fun onAttachActivity(activity: Activity) {
        // The default toolbar is bound each time the fragment attaches to an activity.
        ToolbarBindings.bindDefaultToolbar(this, activity)
    }
}
