/*
 * Fragment that uses the activity-scoped TabToViewPagerViewModel, binds the home toolbar once
 * attached to an activity, and inflates layout d_ with the view model at variable 33.
 */
package trending.ui

import android.app.Activity
import app.base.MvvmFragment
import app.layout.LayoutConfig
import app.holder.PageHolder
import com.ixvonex.module.trending_impl.tabToViewPager.TabToViewPagerViewModel
import free.pure.youtube.advanced.tuber.R
import toolbar.ToolbarBindings

class TabToViewPagerFragment : MvvmFragment(), PageHolder<TabToViewPagerViewModel> {
    override fun createViewModel() = getActivityViewModel(TabToViewPagerViewModel::class.java)

    override fun onAttachActivity(activity: Activity) {
        ToolbarBindings.bindHomeToolbar(this, activity)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }

    override fun getLayoutConfig(): LayoutConfig {
        val config = LayoutConfig(R.layout.d_, 33)
        // Passes the child fragment manager as binding parameter 21, so fragments added through it
        // belong to this fragment.
        config.addBindingParam(21, childFragmentManager)
        return config
    }
}
