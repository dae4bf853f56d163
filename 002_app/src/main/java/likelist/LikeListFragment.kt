package likelist

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import com.ixvonex.module.like_impl.page.list.LikeListViewModel
import androidx.fragment.app.FragmentManager as FragmentManager2
import free.pure.youtube.advanced.tuber.R
import app.layout.LayoutConfig
import toolbar2.ViewModelBinding
import app.ytb.ContentHost

/**
 * Screen listing liked videos; it uses the activity-scoped LikeListViewModel, so the list state is
 * shared with other screens of the same activity.
 */
class LikeListFragment : MvvmFragment(),
    ContentHost,
    ViewModelBinding<LikeListViewModel> {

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

    override fun getLayoutConfig(): LayoutConfig = super<ContentHost>.getLayoutConfig()

    /**
     * Null turns off item animations for this list.
     */
    override fun getItemAnimator(): RecyclerView.ItemAnimator? = null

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

    override fun getHeadFragmentManager(): FragmentManager2? = null

    override fun onStart() {
        super.onStart()
    }

    override fun getMenuRes(): Int = 15

    /**
     * The toolbar is bound once the fragment is attached, because binding it needs the host
     * activity.
     */
    override fun onAttachActivity(activity: Activity) {
        bindDefaultToolbar(activity)
    }

}
