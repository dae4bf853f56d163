package app.search.filter2

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding4.layoutConfigOf
import app.fragment.FragmentManager2
import app.layout.LayoutConfig
import app.list.OptionDialogHost
import app.ui.findHostComponent
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.search_impl.search.filter.condition.FilterConditionViewModel
import free.pure.youtube.advanced.tuber.R

/**
 * Filter conditions shown as a flexbox grid of four columns, spaced by 10.
 */
internal class FilterConditionFragment : MvvmFragment(), OptionDialogHost {

    override fun createMainViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(FilterConditionViewModel::class.java)
    }

    /**
     * Returns null, so this host supplies no dialog manager of its own.
     */
    override fun getDialogManager(): FragmentManager2? = null

    override fun getBindingVariable() = 33
    override fun getLayoutRes() = R.layout.e2
    override fun getItemLayoutRes() = R.layout.c7
    override fun getTitleRes() = 17
    override val layoutConfig: LayoutConfig get() = layoutConfigOf(this)

    override val columnCount: Int
        get() = 4

    override val spacing: Int
        get() = 10

    /**
     * Every child wraps both width and height regardless of the item's own width mode.
     */
    override fun getLayoutParamsInitializer() = { params: FlexboxLayout.LayoutParams ->
        params.height = FlexboxLayout.LayoutParams.WRAP_CONTENT
        params.width = FlexboxLayout.LayoutParams.WRAP_CONTENT
    }

    /**
     * Null when no host component is found, leaving no activity-scoped provider.
     */
    override fun getViewModelProvider2() = findHostComponent(this)?.getActivityViewModelProvider2()

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }
}
