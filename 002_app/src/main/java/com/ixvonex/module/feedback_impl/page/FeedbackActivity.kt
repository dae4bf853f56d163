/*
 * Supplies the fixed settings the feedback screen's base activity reads. These are its view model,
 * its layout resources, its binding variable, its tab and span counts, and how each flexbox item
 * is sized.
 */
package com.ixvonex.module.feedback_impl.page

import app.base.MvvmActivity
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import app.binding4.toTrackingEvent
import app.demo.binding.OptionDialogHost
import app.layout.LayoutConfig
import app.ui.PageSource

class FeedbackActivity : MvvmActivity(), OptionDialogHost, PageSource {

    override fun getTabCount(): Int = 4

    override fun createViewModel() = getCurrentPageViewModel(FeedbackViewModel::class.java)

    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit = LayoutSizer

    override fun getSpanCount(): Int = 10

    /**
     * No fragment manager is given for tabs, so any tab fragments cannot be managed here.
     */
    override fun getTabFragmentManager(): FragmentManager? = null

    override fun getTabLayoutId() = R.layout.ee

    override fun getBrVariable(): Int = 33

    override fun getLayoutId(): Int = R.layout.a5

    override fun getTabGravity(): Int = 17

    override fun getLayoutConfig(): LayoutConfig = toTrackingEvent()

    /**
     * Applied to each flexbox item's layout params. It makes the item as wide as its parent and as
     * tall as its own content.
     */
    private object LayoutSizer : (FlexboxLayout.LayoutParams) -> Unit {
        override fun invoke(params: FlexboxLayout.LayoutParams) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
