/*
 * Full-screen dialog that shows the search filter pages as tabs bound to SearchFilterViewModel. It
 * gets its own view model provider from the enclosing host component. It then acts as host for its
 * pages and hands them currentPageViewModelProvider.
 */
package app.search.filter

import android.view.Gravity
import android.view.ViewGroup
import app.demo.binding.OptionDialogHost
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import app.binding4.toTrackingEvent
import androidx.lifecycle.ViewModelProvider
import app.ui.findHostComponent
import app.viewmodel.provider.MvvmHost
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.search_impl.search.filter.SearchFilterViewModel
import free.pure.youtube.advanced.tuber.R

class SearchFilterDialog : BaseDialogFragment(), OptionDialogHost, MvvmHost {
    override fun getDialogType() = HelpSection.Manual
    override val defaultDialogName = "searchFilter"
    /**
     * Returns null when no enclosing host component is found.
     */
    override fun getViewModelProvider2(): ViewModelProvider? =
        findHostComponent()?.getActivityViewModelProvider2()

    /**
     * The condition pages inside share this dialog's view models.
     */
    override fun getHostComponent() = this

    override fun getActivityViewModelProvider2() = currentPageViewModelProvider

    override fun getBrVariable() = 33
    override fun getLayoutConfig() = toTrackingEvent()
    override fun createViewModel() = getCurrentPageViewModel(SearchFilterViewModel::class.java)
    override fun getTabLayoutId() = R.layout.e3
    override fun getLayoutId() = R.layout.d1

    override fun getTabCount() = 4
    override fun getSpanCount() = 10

    override fun onDestroyed() {
    }

    override fun getTabFragmentManager() = childFragmentManager


    /**
     * Window settings are applied here, after super.onStart, once the dialog's window exists. The
     * window fills the screen, sits at the end edge and uses the tg animation style.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setWindowAnimations(R.style.tg)
            val p = attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            p.gravity = Gravity.END
            attributes = p
        }
    }

    /**
     * Each flexbox child spans the full width and takes its content's height.
     */
    override fun getLayoutParamsInitializer() = { lp: FlexboxLayout.LayoutParams ->
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getTabGravity() = Gravity.CENTER

    override fun onResume() {
        super.onResume()
    }
}
