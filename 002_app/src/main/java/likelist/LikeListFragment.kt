package likelist

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import com.ixvonex.module.like_impl.page.list.LikeListViewModel
import fragment.FragmentManager2
import free.pure.youtube.advanced.tuber.R
import layout.LayoutConfig
import toolbar.ToolbarBindings
import toolbar2.ContentViewModelHolder
import app.ytb.ContentHost

/**
 * Screen listing liked videos; it uses the activity-scoped LikeListViewModel, so the list state is
 * shared with other screens of the same activity.
 */
class LikeListFragment : MvvmFragment(),
    ContentHost,
    ContentViewModelHolder<LikeListViewModel> {

    /**
     * Taken from the activity, so the view model outlives this fragment and keeps loaded items
     * across recreation.
     */
    override fun createViewModel(): ScreenLifecycle =
        getActivityViewModel(LikeListViewModel::class.java)

    override fun getLoadingViewRes(): Int = 19

    override fun getBannerRes(): Int = 18

    override fun getPlaceholderRes(): Int = 11

    override fun getErrorViewRes(): Int = 12

    override fun getEmptyViewRes(): Int = 33

    override fun getLayoutConfig(): LayoutConfig = BindingAdapters.layoutConfig(this)

    /**
     * Null turns off item animations for this list.
     */
    override fun getItemAnimator(): RecyclerView.o_2? = null

    override fun createItemDecoration(): RecyclerView.ItemDecoration =
        LikeListItemDecoration()

    /**
     * Single item layout; the recycler can only bind the one view type listed here.
     */
    override fun getLayoutResIds(): IntArray = intArrayOf(
        R.layout.et,
    )

    override fun getLayoutRes(): Int = R.layout.bs

    /**
     * Null means no child fragment is placed inside this screen on creation.
     */
    override fun getInitialFragment(): Pair<Class<out Fragment>, Bundle?>? = null

    override fun getParentFragmentManager(): FragmentManager2? = null

    override fun onStart() {
        super.onStart()
    }

    override fun getMenuRes(): Int = 15

    /**
     * The toolbar is bound once the fragment is attached, because binding it needs the host
     * activity.
     */
    override fun onAttachActivity(activity: Activity) {
        ToolbarBindings.bindDefaultToolbar(this, activity)
    }

}
