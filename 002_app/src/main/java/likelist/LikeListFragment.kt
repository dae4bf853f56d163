/*
 * Fragment that shows the liked list by supplying layout, spacing, decoration and view model
 * choices to the base MvvmFragment and the ContentHost interface. It binds the default toolbar
 * once it is attached to an activity.
 */
package likelist

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import com.ixvonex.module.like_impl.page.list.LikeListViewModel
import androidx.fragment.app.FragmentManager
import free.pure.youtube.advanced.tuber.R
import app.layout.LayoutConfig
import toolbar2.ViewModelBinding
import app.binding.handler.SubscriptionViewConfig as ContentHost

class LikeListFragment : MvvmFragment(),
    ContentHost,
    ViewModelBinding<LikeListViewModel> {

    /**
     * The view model comes from getActivityViewModel, so it is looked up through the hosting
     * activity instead of this fragment.
     */
    override fun createViewModel(): ScreenLifecycle =
        getActivityViewModel(LikeListViewModel::class.java)

    override fun getSpanCount(): Int = 19

    override fun getDividerHeight(): Int = 18

    override fun getEmptyLayoutId(): Int = 11

    override fun getItemLayoutId(): Int = 12

    override fun getColumnCount(): Int = 33

    /**
     * The super<ContentHost> qualifier picks the interface's default implementation, which Kotlin
     * needs when more than one supertype provides this method.
     */
    override fun getLayoutConfig(): LayoutConfig = super<ContentHost>.getLayoutConfig()

    /**
     * Null keeps the default vertical layout manager.
     */
    override fun getItemAnimator(): RecyclerView.LayoutManager? = null

    /**
     * A new decoration instance is created on every call.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        LikeListItemDecoration()

    /**
     * The array holds one element, and that element is a layout resource id.
     */
    override fun getPaddings(): IntArray = intArrayOf(
        R.layout.et,
    )

    override fun getLoadingLayoutId(): Int = R.layout.bs

    /**
     * Returning null here and in getViewModelFactory leaves both choices unset.
     */
    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment>, Bundle?>? = null

    override fun getViewModelFactory(): FragmentManager? = null

    /**
     * Only calls the superclass; nothing is added here.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun getEmptyTextId(): Int = 15

    /**
     * The toolbar is bound only once the host activity is known.
     */
    override fun onAttachActivity(activity: Activity) {
        bindDefaultToolbar(activity)
    }

}
