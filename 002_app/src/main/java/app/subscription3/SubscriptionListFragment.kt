package app.subscription3

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binding.fragment.BindingAdapters
import com.ixvonex.module.subscription_impl.subscription.list.SubscriptionListViewModel
import free.pure.youtube.advanced.tuber.R
import header.FragmentManager2
import layout.LayoutConfig
import screen.ScreenOwner
import toolbar.ToolbarBindings
import app.ui.PageSource
import app.ytb.ContentHost

/**
 * Screen settings are fixed constants here; returning null for tab, header, layout manager and
 * decoration leaves those choices to the base screen.
 */
class SubscriptionListFragment : MvvmFragment(),
    ScreenOwner<SubscriptionListViewModel>, ContentHost,
    PageSource {

    /**
     * Created once per fragment so getLayoutIds always returns the same array instance.
     */
    private val layoutIds = intArrayOf(R.layout.em)

    /**
     * The view model is taken from the current page scope, not created per fragment instance.
     */
    override fun createViewModel() = getCurrentPageViewModel(SubscriptionListViewModel::class.java)

    override fun getPageType(): Int {
        return 19
    }

    override fun onAttachActivity(activity: Activity) {
        ToolbarBindings.bindDefaultToolbar(this, activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.bs
    }

    override fun getTitleResId(): Int {
        return 18
    }

    override fun getTabFragment(): Pair<Class<out Fragment>, Bundle?>? {
        return null
    }

    override fun getHeaderBinder(): FragmentManager2? {
        return null
    }

    override fun getColumnCount(): Int {
        return 11
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun getStateHolder(): LayoutConfig {
        return BindingAdapters.createLayoutConfig(this)
    }

    /**
     * Intentionally no extra setup after creation.
     */
    override fun onPostCreate() {}

    override fun getLayoutIds(): IntArray {
        return layoutIds
    }

    override fun getEmptyLayoutId(): Int {
        return 12
    }

    override fun getErrorResId(): Int {
        return 33
    }

    override fun getEmptyTextResId(): Int {
        return 15
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onStart() {
        super.onStart()
    }
}
