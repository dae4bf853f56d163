/*
 * Configures a view-model-backed fragment that shows filter conditions by supplying its view
 * model, layout resources, tab and span counts, and the Flexbox sizing applied to child views.
 */
package app.search.filter2

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding4.toTrackingEvent
import androidx.fragment.app.FragmentManager
import app.layout.LayoutConfig
import app.demo.binding.OptionDialogHost
import app.ui.findHostComponent
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.search_impl.search.filter.condition.FilterConditionViewModel
import free.pure.youtube.advanced.tuber.R

class FilterConditionFragment : MvvmFragment(), OptionDialogHost {

    override fun createViewModel(): ScreenLifecycle {
        // The view model is resolved by class through the base page lookup, not constructed here.
        return getCurrentPageViewModel(FilterConditionViewModel::class.java)
    }

    /**
     * Returning null means no child fragment manager is offered for tabs.
     */
    override fun getTabFragmentManager(): FragmentManager? = null

    override fun getBrVariable() = 33
    override fun getTabLayoutId() = R.layout.e2
    override fun getLayoutId() = R.layout.c7
    override fun getTabGravity() = 17
    override fun getLayoutConfig(): LayoutConfig = toTrackingEvent()

    override fun getTabCount(): Int =
        4

    override fun getSpanCount(): Int =
        10

    /**
     * Each Flexbox child gets wrap-content width and height; the lambda changes the params it is
     * given.
     */
    override fun getLayoutParamsInitializer() = { params: FlexboxLayout.LayoutParams ->
        params.height = FlexboxLayout.LayoutParams.WRAP_CONTENT
        params.width = FlexboxLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * The safe call yields null when no host component is found.
     */
    override fun getViewModelProvider2() = findHostComponent()?.getActivityViewModelProvider2()

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }
}
