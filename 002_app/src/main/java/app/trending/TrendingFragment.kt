/*
 * Supplies an MvvmFragment with its screen settings: the layouts, the numeric ids for loading,
 * empty, error, no-network and refresh states, the binding variable id and the layout
 * configuration. It obtains a TrendingViewModel through getActivityViewModel rather than building
 * one. It supplies no layout manager, item decoration, fragment manager or fragment info, and
 * hands view events to a parent fragment when one implements ViewCallback.
 */
package app.trending

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.ixvonex.module.trending_impl.trending.TrendingViewModel

import free.pure.youtube.advanced.tuber.R

import app.base.MvvmFragment
import app.binding.fragment.BindingAdapters
import app.databinding.base.ViewCallback
import app.layout.LayoutConfig
import app.ytb.ContentHost as Page
import app.ytb.createLayoutConfig
import app.binder.ScreenLifecycle as BaseViewModel
import androidx.fragment.app.FragmentManager

internal class TrendingFragment: MvvmFragment(), Page {
    /**
     * R.layout.er is the same layout VideoItemModel returns from layoutId.
     */
    override val layoutIds = intArrayOf(
        R.layout.er
    )

    override fun getErrorStateId(): Int = 19

    override fun getEmptyStateId(): Int = 18

    override val fragmentManager2: FragmentManager? = null

    override fun createViewModel(): BaseViewModel = getActivityViewModel(TrendingViewModel::class.java)

    override fun getLoadingStateId(): Int = 11

    override fun onStart() {
        super.onStart()
    }

    override fun getNoNetworkStateId(): Int = 12

    override fun getLayoutManager(): RecyclerView.LayoutManager? = null

    override fun onPostCreate() {
    }

    // Lets a hosting fragment that handles views take over; otherwise falls back to the default handling.
    override fun onView(view: View) {
        // A null parentFragment fails the is check, so a fragment with no parent takes the super
        // path.
        parentFragment.let {
            if (it is ViewCallback) it.onView(view) else super.onView(view)
        }
    }

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getBindingVariableId(): Int = 33

    override val layoutId: Int = R.layout.bs

    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? {
        return null;
    }

    /**
     * The configuration is built from this fragment, so it follows the values the overrides above
     * return.
     */
    override fun getLayoutConfig(): LayoutConfig = BindingAdapters.createLayoutConfig(this)

    override fun getRefreshStateId(): Int = 15
}
