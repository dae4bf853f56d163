/*
 * A subscription page built on MvvmFragment; the overrides supply its layout, binding-variable and
 * state-view ids, and it has no layout manager or item decoration of its own. createViewModel
 * fetches a SubscriptionContentViewModel and installs a SubscriptionHeaderListener. That listener
 * copies header lists into this class's arguments Bundle field. getFragmentInfo then hands that
 * same bundle, together with the SubscriptionHeaderFragment class, to whoever displays the header.
 * onViewCreated forwards the created view to the view-model after the base class has set it up.
 */
package subscription.ui

import android.view.View
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import app.layout.LayoutConfig
import app.ytb.createLayoutConfig
import app.subscription2.SubscriptionHeaderFragment
import app.ui.PageSource
import app.ytb.ContentHost
import com.ixvonex.module.subscription_impl.subscription.content.SubscriptionContentViewModel
import free.pure.youtube.advanced.tuber.R

/**
 * Subscription page fragment; hands the loaded subscription header to its header fragment through [arguments]. */
class SubscriptionFragment2: MvvmFragment(), ContentHost, PageSource {
    override val layoutId: Int = R.layout.bs
    override fun getLayoutConfig(): LayoutConfig = BindingAdapters.createLayoutConfig(this)
    override fun getErrorStateId(): Int = 19
    override fun getEmptyStateId(): Int = 18
    override fun getLoadingStateId(): Int = 11
    override fun getNoNetworkStateId(): Int = 12
    override fun getBindingVariableId(): Int = 33
    override fun getRefreshStateId(): Int = 15
    /**
     * This returns the manager that holds this fragment, not one for its children.
     */
    override val fragmentManager2: FragmentManager
        get() = parentFragmentManager
    override fun getLayoutManager(): RecyclerView.LayoutManager? = null
    override val itemDecoration: RecyclerView.ItemDecoration? = null
    override fun onPostCreate() {}

    /**
     * This reads the layouts field declared just below, a one-element array.
     */
    override val layoutIds: IntArray get() = layouts
    @JvmField
    val layouts = intArrayOf(R.layout.er)

    /** The feed loads once its list is there (again only while it holds nothing). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first. The cast throws ClassCastException if getViewModel returns
        // anything other than a SubscriptionContentViewModel.
        super.onViewCreated(view, savedInstanceState)
        (getViewModel() as SubscriptionContentViewModel).onViewCreated(view)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The pair is built on the first call and reused afterwards. It holds the bundle reference
     * itself, so headers stored later by the listener still reach the header fragment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getFragmentInfo() = lazyTabPair.value as Pair<Class<out Fragment>, Bundle>
    /**
     * lazyTabPair is declared before arguments, but the lambda reads arguments only when first
     * evaluated, which happens after construction has finished.
     */
    @JvmField
    val lazyTabPair = lazy { SubscriptionHeaderFragment::class.java to arguments }
    /**
     * The header callback is attached before the instance is returned, so headers the view-model
     * delivers land in arguments.
     */
    override fun createViewModel(): ScreenLifecycle {
        val instance = getCurrentPageViewModel(SubscriptionContentViewModel::class.java)
        instance.addHeaderCallback =
            SubscriptionHeaderListener(this)
        return instance
    }

    /** read, edit by callbacks */
    @JvmField
    val arguments = Bundle()
}
