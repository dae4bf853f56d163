/*
 * Hosts the search page: it builds the search view model, seeded from the fragment arguments, and
 * shows or removes its toolbar as it resumes and pauses. It hands out its own view model provider
 * and child fragment manager, so nested pages and the dialogs they open resolve the same view
 * models. On attach it stores the transmit data from the arguments and logs an entry event. Back
 * presses are consumed in two cases and otherwise fall through to the host.
 */
package search

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import androidx.fragment.app.Fragment
import analytics.AnalyticsSdk
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import app.backpress.BackPressable as BackPressHandler
import helpers.LifecycleHelper as ToolbarHelper
import search.toolbar.SearchToolbarFragment as SearchPageFragment
import app.search.result.SearchResultFragment
import app.tabs.TabContract
import app.viewmodel.provider.MvvmHost
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.module.search_impl.search.SearchViewModel
import com.ixvonex.module.search_impl.search.toolbar.SearchToolbarViewModel
import free.pure.youtube.advanced.tuber.R
import search.tracking.SearchTracker
import toolbar.ToolbarBindings
import toolbaraction.ToolbarAction

class SearchToolbarFragment : MvvmFragment(), BackPressHandler, TabContract<SearchViewModel, SearchToolbarViewModel>, MvvmHost {

    /**
     * identityHashCode makes the tag distinct for each instance, so two search pages never share a
     * tab name.
     */
    private val toolbarTag = "SearchToolbar${System.identityHashCode(this)}"
    private val fragmentType = SearchPageFragment::class.java
    override fun getLayoutConfig() =
        LayoutConfig(R.layout.cz, 33).also { it.addBindingParam(10, childFragmentManager) }

    /**
     * The initial search text comes from the "searchString" argument and is empty when there are
     * no arguments or the key is missing.
     */
    override fun createViewModel(): ScreenLifecycle =
        getCurrentPageViewModel(SearchViewModel::class.java).apply {
            initSearch = arguments?.getString("searchString") ?: ""
        }

    /**
     * Resolved on first use from the same page provider as the search view model.
     */
    val toolbarViewModel by lazy {
        getCurrentPageViewModel(SearchToolbarViewModel::class.java)
    }

    /**
     * The history, results and filter pages inside share this page's view models.
     */
    override fun getHostComponent() = this

    override fun getActivityViewModelProvider2() = currentPageViewModelProvider

    /**
     * The dialogs this page asks for (the filters) stand inside it, so they share its view models.
     */
    override fun getSupportFragmentManager() = childFragmentManager

    override fun getNavigator(): SearchToolbarViewModel {
        return toolbarViewModel
    }

    override fun getLifecycleHelper(): ToolbarHelper {
        return ToolbarBindings.createToolbarHelper(this)
    }

    override fun getTabName(): String {
        return toolbarTag
    }

    override fun getFragmentClass(): Class<out Fragment> {
        return fragmentType
    }

    /**
     * The toolbar is shown while the page is resumed and removed on pause, so only a visible page
     * keeps it.
     */
    override fun onResume() {
        super.onResume()
        setCallbacks(ToolbarAction.Show)
    }

    override fun onPause() {
        super.onPause()
        setCallbacks(ToolbarAction.Remove)
    }

    override fun setCallbacks(action: ToolbarAction) {
        ToolbarBindings.dispatchToolbarAction(this, action)
    }

    override fun onAttachActivity(activity: Activity) {
        ToolbarBindings.bindTabToolbar(this, activity)
    }

    /**
     * The transmit data is read before tracking, so the entry event carries its pairs; with no
     * arguments it is set to null and only the type pair is sent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val transmit = arguments?.let { LanvoTixTransmitManager.fromBundle(it) }
        SearchTracker.lanvoTixTransmit = transmit

        val event = "enter"
        AnalyticsSdk.EventTracker.track(
            "search",
            arrayOf("type" to event) + (SearchTracker.lanvoTixTransmit?.toPairArray() ?: arrayOf())
        )
    }

    /**
     * The first case compares the window's visible frame with the screen height, the second checks
     * for a shown results page; only if neither applies does the back press go to the host.
     */
    override fun onBackPressed(): Boolean {
        val context = context
        if (context != null) {
            val activity = activity
            if (activity != null) {
                //获取屏幕的高度
                val screenHeight = activity.window.decorView.height
                //获取显示区域高度
                val rect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)
                val usableHeight = metrics.heightPixels
                activity.windowManager.defaultDisplay.getRealMetrics(metrics)
                val realHeight = metrics.heightPixels
                // Height taken by the navigation bar, if the display reserves one
                val navigationBarHeight = if (realHeight > usableHeight) realHeight - usableHeight else 0
                // With a 2400 px decor view and a 120 px bar, a visible bottom of 1500 gives 2400
                // > 1620, so search is switched off and the press is consumed; a bottom of 2280
                // gives 2400 > 2400, which is false.
                if (screenHeight > rect.bottom + navigationBarHeight) {
                    val toolbarViewModel =
                        (viewModel as SearchViewModel).toolbarViewModel
                    (toolbarViewModel?.isSearchEnabled)?.setValue(false)
                    return true
                }
            }
        }
        // The tag is the class's toString text, which has to match the tag the results fragment
        // was added under.
        val tag = SearchResultFragment::class.java.toString()
        // The press is consumed only when the results fragment is attached and the last search
        // text event differs from that tag; it then hides the toolbar.
        if (childFragmentManager.findFragmentByTag(tag) != null && (viewModel as SearchViewModel).searchTextEvent.value != tag) {
            val toolbarViewModel =
                (viewModel as SearchViewModel).toolbarViewModel
            (toolbarViewModel?.isToolbarVisible)?.setValue(false)
            return true
        }
        // False lets the host activity handle the back press.
        return false
    }
}
