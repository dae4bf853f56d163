package home

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import app.holder.PageHolder
import app.layout.LayoutConfig
import app.ytb.ContentHost
import app.ytb.createLayoutConfig
import com.welsabex.ixvonex.home.top_page.featured.FeaturedViewModel
import free.pure.youtube.advanced.tuber.R
import toolbar.ToolbarBindings

/**
 * The home tab's page: the featured feed (FeaturedViewModel) on the shared list page, one feed
 * row per video.
 */
class HomeFragment : MvvmFragment(), ContentHost, PageHolder<FeaturedViewModel> {
    override val layoutId: Int = R.layout.bs

    override val layoutIds = intArrayOf(R.layout.er)

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override val fragmentManager2: FragmentManager? = null

    override fun createViewModel(): ScreenLifecycle = getCurrentPageViewModel(FeaturedViewModel::class.java, null)

    override fun getBindingVariableId(): Int = 33

    override fun getEmptyStateId(): Int = 18

    override fun getNoNetworkStateId(): Int = 12

    override fun getRefreshStateId(): Int = 15

    override fun getLoadingStateId(): Int = 11

    override fun getErrorStateId(): Int = 19

    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? = null

    override fun getLayoutManager(): RecyclerView.LayoutManager? = null

    override fun onPostCreate() {
    }

    /** The home toolbar is the feed's (FeaturedViewModel takes it), shown again when the page comes back. */
    override fun onAttachActivity(activity: Activity) {
        ToolbarBindings.bindHomeToolbar(this, activity)
    }

    /** The feed loads once its list is there (again only while it holds nothing). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getViewModel() as FeaturedViewModel).onViewCreated(view)
    }

    override fun getLayoutConfig(): LayoutConfig = BindingAdapters.createLayoutConfig(this)
}
