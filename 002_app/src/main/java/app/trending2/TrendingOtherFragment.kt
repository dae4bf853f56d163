/*
 * Fragment that shows one trending tab as a list screen backed by TrendingOtherViewModel. It also
 * acts as a ContentHost. Most overrides supply fixed layout resources, state ids and a binding
 * variable id, or return null for the fragment manager, item decoration, layout manager and
 * fragment info. Views go to the parent fragment when that parent is a ViewCallback.
 */
package app.trending2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import app.databinding.base.ViewCallback
import app.layout.LayoutConfig
import androidx.fragment.app.FragmentManager
import app.ytb.ContentHost
import app.ytb.createLayoutConfig
import com.ixvonex.module.trending_impl.trending.other.TrendingOtherViewModel
import free.pure.youtube.advanced.tuber.R

internal class TrendingOtherFragment : MvvmFragment(), ContentHost {

    override fun onStart() {
        super.onStart()
    }

    override val fragmentManager2: FragmentManager? = null

    /**
     * The fragment arguments must hold tabTag and url strings, or the !! throws a
     * NullPointerException; both are copied into the view model on each call.
     */
    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(TrendingOtherViewModel::class.java).also {
            it.tag = arguments?.getString("tabTag")!!
            it.url = arguments?.getString("url")!!
        }
    }

    override val layoutIds = intArrayOf(R.layout.er)

    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? = null

    override val layoutId: Int
        get() = R.layout.bs

    /**
     * Each state getter returns a fixed id that the base class uses to pick which view state to
     * show.
     */
    override fun getErrorStateId(): Int {
        return 19
    }

    override fun getEmptyStateId(): Int {
        return 18
    }

    override fun getLoadingStateId(): Int {
        return 11
    }

    override fun getRefreshStateId(): Int {
        return 15
    }

    override fun getNoNetworkStateId(): Int {
        return 12
    }

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    override fun onPostCreate() {
    }

    // Lets a hosting parent fragment handle the view if it can
    override fun onView(view: View) {
        (parentFragment as? ViewCallback)?.onView(view) ?: super.onView(view)
    }
    override fun getBindingVariableId(): Int {
        return 33
    }


    /**
     * Builds the layout config from this fragment through the BindingAdapters extension.
     */
    override fun getLayoutConfig(): LayoutConfig {
        return BindingAdapters.createLayoutConfig(this)
    }

}
