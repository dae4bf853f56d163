package subscription.ui

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.config.LayoutConfig
import app.config.factory.createLayoutConfig
import app.subscription2.SubscriptionHeaderFragment
import app.ui.PageSource
import app.ytb.ContentHost
import com.ixvonex.module.subscription_impl.subscription.content.SubscriptionContentViewModel
import free.pure.youtube.advanced.tuber.R

/**
 * Subscription page fragment; hands the loaded subscription header to its header fragment through [arguments]. */
class SubscriptionFragment2: MvvmFragment(), ContentHost, PageSource {
    override fun getLayoutId(): Int = R.layout.bs
    override fun getLayoutConfig(): LayoutConfig? = createLayoutConfig(this)
    override fun getToolbarId(): Int = 19
    override fun getRefreshId(): Int = 18
    override fun getTitleId(): Int = 11
    override fun getProgressId(): Int = 12
    override fun getErrorStateId(): Int = 33
    override fun getEmptyStateId(): Int = 15
    override fun getChildManager(): FragmentManager {
        return parentFragmentManager
    }
    override fun getItemAnimator(): RecyclerView.ItemAnimator? = null
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null
    override fun onPostCreate() {}

    override fun getLayoutArray(): IntArray = layouts
    @JvmField
    val layouts = intArrayOf(R.layout.er)

    override fun onStart() {
        super.onStart()
    }

    override fun getTabPair() = lazyTabPair.value
    /**
     * This is built once, on first access, after construction, so it sees the initialised
     * `arguments`. It holds that same Bundle, so headers written later are visible through it.
     */
    @JvmField
    val lazyTabPair = lazy { SubscriptionHeaderFragment::class.java to arguments }
    /**
     * Each call installs a new listener on the current page view model, so the headers it loads
     * end up in this fragment's `arguments`.
     */
    override fun getScreenLifecycle(): ScreenLifecycle {
        val instance = getCurrentPageViewModel(SubscriptionContentViewModel::class.java)
        instance.addHeaderCallback =
            SubscriptionHeaderListener(this)
        return instance
    }

    /** read, edit by callbacks */
    @JvmField
    val arguments = Bundle()
}
