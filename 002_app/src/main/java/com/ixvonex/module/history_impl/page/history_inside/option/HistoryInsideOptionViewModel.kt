/*
 * Backs the history options page, where a tap on an option closes the page and then either clears
 * the history or runs the history loader. A tap first posts true to the LiveData that dismissEvent
 * exposes. It acts on the option only when both pauseOption and clearOption are set. The clear and
 * load calls receive this view model and run in coroutines on the main dispatcher. Analytics
 * events are logged before either call starts.
 */
package com.ixvonex.module.history_impl.page.history_inside.option

import analytics.AnalyticsSdk
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.history_impl.page.history_inside.list.HistoryInsideListViewModel
import app.dialog2.DialogCallbacks
import free.pure.youtube.advanced.tuber.R
import history.option.HistoryInsideOptionBean
import history.option.HistoryOption2
import history.option.HistoryOptionClearer
import history.option.HistoryOptionLoader
import history.option.HistoryRequestHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.demo.binding.FilterItemListener
import navigation.navigateUp
import app.ui.view.ViewCallbacks

class HistoryInsideOptionViewModel : PageViewModel<HistoryRequestHelper>(),
    FilterItemListener<HistoryInsideOptionBean>, ViewCallbacks, DialogCallbacks {

    /**
     * Resolved lazily from the page provider the dialog's host (the history list page) hands it,
     * so this option page and the history list page share one list view model.
     */
    val listViewModel by lazy {
        getCurrentPageViewModel(
            HistoryInsideListViewModel::class.java, null
        )
    }

    /**
     * onItemClick ignores the tapped option while either of these is null; the pause option's type
     * also picks the analytics event name.
     */
    var pauseOption: HistoryOption2? = null
    var clearOption: HistoryOption2? = null
    override fun getCallbackVariableId(): Int {
        return 16
    }

    private val iconRes = com.ixvonex.extractor.host.nongp.R.attr.ic_arrow_back
    private var titleRes = R.string.a14
    override fun getLayoutRes() = iconRes

    override fun getTitle() = titleRes

    /**
     * Backed by selectModeState, which onItemClick sets to true on every tap.
     */
    override fun dismissEvent(): MutableLiveData<Boolean> {
        return selectModeState
    }

    /**
     * Uses a different LiveData from dismissEvent, so the two events never fire from the same
     * write.
     */
    override fun cancelEvent(): MutableLiveData<Boolean> {
        return editModeState
    }


    /**
     * Declared below the methods that return them, but those methods are only called after
     * construction, when both fields are already initialised.
     */
    private val selectModeState = MutableLiveData<Boolean>()
    private val editModeState = MutableLiveData<Boolean>()


    override fun isScrollable(): Boolean {
        return false
    }

    val requestHelper = HistoryRequestHelper()

    override fun getMenuRes() = 0

    override fun getItemVariableId() = 6

    override fun getFragmentManagerVariableId() = 10

    override fun getSelectedVariableId() = 23

    val optionList = MutableLiveData<List<HistoryInsideOptionBean>>()

    override fun onItemClick(v: View, item: HistoryInsideOptionBean?) {
        // Set before the null checks, so every tap dismisses the page, including a null item, an
        // unhandled type or unset options.
        selectModeState.value = true
        if (clearOption != null && pauseOption != null) {
            when (item?.type) {
                HistoryInsideOptionBean.OptionType.Clear -> {
                    AnalyticsSdk.log("clear_history")
                    // GlobalScope is not tied to this view model, so the clear keeps running after
                    // the dismissal posted above closes the page.
                    GlobalScope.launch(Dispatchers.Main) {
                        HistoryOptionClearer(this@HistoryInsideOptionViewModel).clear()
                    }
                }
                HistoryInsideOptionBean.OptionType.Outlined -> {
                    // Only the exact type "PAUSE_OUTLINED" logs stop_history; any other type,
                    // including null, logs begin_history, and the same loader runs in both cases.
                    if ("PAUSE_OUTLINED" == pauseOption?.type) {
                        AnalyticsSdk.log("stop_history")
                    } else {
                        AnalyticsSdk.log("begin_history")
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        HistoryOptionLoader(this@HistoryInsideOptionViewModel).load()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onViewAttached(v: View) {
        // Attaching the view hands it straight to navigateUp, and detaching does nothing.
        navigateUp(v)
    }

    override fun onViewDetached(v: View) {

    }
}
