package com.ixvonex.module.feedback_impl.page

import activity.MvvmActivity
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import free.pure.youtube.advanced.tuber.R
import h1.p_2
import options.OptionDialogProvider
import recycler.OptionDialogHost
import tracking.toTrackingEvent
import app.ui.PageSource

class FeedbackActivity : MvvmActivity(), OptionDialogHost, PageSource {

    override val spanCount: Int
        get() = 4

    override fun createViewModel() = getCurrentPageViewModel(FeedbackViewModel::class.java)

    /**
     * Each item spans the full row width and is only as tall as its content.
     */
    override val layoutParamsInitializer: (FlexboxLayout.LayoutParams) -> Unit = LayoutSizer

    override val pageSpan: Int
        get() = 10

    override fun getToolbarProvider(): p_2? = null

    override val layoutId
        get() = R.layout.ee

    override val variableId: Int
        get() = 33

    override val emptyLayoutId: Int
        get() = R.layout.a5

    override val headerId: Int
        get() = 17

    override fun createDialogProvider(): OptionDialogProvider = toTrackingEvent()

    /**
     * A stateless object, so one shared sizer serves every layout params instance.
     */
    private object LayoutSizer : (FlexboxLayout.LayoutParams) -> Unit {
        override fun invoke(params: FlexboxLayout.LayoutParams) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
