package app.search.filter

import android.view.Gravity
import android.view.ViewGroup
import app.common.OptionDialogHost
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import app.binding4.toTrackingEvent
import app.lifecycle2.DataSource
import app.ui.findHostComponent
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.search_impl.search.filter.SearchFilterViewModel
import free.pure.youtube.advanced.tuber.R

class SearchFilterDialog : BaseDialogFragment(), OptionDialogHost {
    override val dialogType = HelpSection.Manual
    override val defaultDialogName = "searchFilter"
    override val viewModelProvider2: DataSource?
        get() = findHostComponent()?.activityViewModelProvider2

    /**
     * Binding variable ids must match the ones generated for the dialog and item layouts.
     */
    override fun bindingVariableId() = 33
    override fun trackingEvent() = toTrackingEvent()
    override fun createViewModel() = getCurrentPageViewModel(SearchFilterViewModel::class.java)
    override fun layoutId() = R.layout.e3
    override fun itemLayoutId() = R.layout.d1

    override fun itemVariableId() = 4
    override fun itemHandlerVariableId() = 10

    override fun onDestroyed() {
    }

    override fun hostFragmentManager() = s0()


    /**
     * The window is resized here, after the base setup, so the base code does not overwrite these
     * attributes.
     */
    override fun T0() {
        super.T0()
        s0?.window?.apply {
            setWindowAnimations(R.style.tg)
            val p = attributes
            p.width = ViewGroup.LayoutParams.MATCH_PARENT
            p.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Full size anchored at the end side, so the dialog fills the screen with the end
            // gravity and the style's animation.
            p.gravity = Gravity.END
            attributes = p
        }
    }

    /**
     * Each option item fills the row width, so the flexbox puts one item on each line.
     */
    override fun itemLayoutParams() = { lp: FlexboxLayout.LayoutParams ->
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun contentGravity() = Gravity.CENTER

    override fun P0() {
        super.P0()
    }
}
