/*
 * Configures the watch-later list screen for its base fragment and host interfaces. It returns
 * fixed layout ids, counts and list helpers, looks up the list view model from the current page,
 * and binds the default toolbar once an activity attaches.
 */
package watchlater

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import com.ixvonex.module.wacth_later_impl.page.watch_later_inside.list.WatchLaterInsideListViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import app.layout.LayoutConfig
import toolbar2.ViewModelBinding as ToolbarHost
import app.binding.handler.SubscriptionViewConfig as ContentHost

class WatchLaterInsideFragment : MvvmFragment(), ContentHost, ToolbarHost<WatchLaterInsideListViewModel> {

    override fun getLoadingLayoutId(): Int = R.layout.bs

    override fun getColumnCount(): Int = 33

    override fun getSpanCount(): Int = 19

    override fun getDividerHeight(): Int = 18

    override fun getEmptyLayoutId(): Int = 11

    override fun getItemLayoutId(): Int = 12

    override fun getEmptyTextId(): Int = 15

    override fun getViewModelFactory(): FragmentManager? = null

    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment?>, Bundle?>? = null

    override fun getPaddings(): IntArray?
        = intArrayOf(R.layout.et)

    override fun getItemAnimator(): RecyclerView.LayoutManager? = null

    override fun getItemDecoration(): RecyclerView.ItemDecoration?
        = WatchLaterItemSpacing()

    /**
     * The view model is looked up by its class through getCurrentPageViewModel.
     */
    override fun createViewModel(): ScreenLifecycle = getCurrentPageViewModel(WatchLaterInsideListViewModel::class.java)

    /**
     * The explicit super<ContentHost> selects that interface's implementation of getLayoutConfig.
     */
    override fun getLayoutConfig(): LayoutConfig = super<ContentHost>.getLayoutConfig()

    override fun onAttachActivity(activity: Activity) {
        // Toolbar binding needs the activity, so it waits until attachment.
        bindDefaultToolbar(activity)
    }
}
