/*
 * Fragment that shows search results and works with a SearchResultViewModel, shared with the
 * parent when the parent can supply one. It observes firstLoad and reacts only while shown.
 * Becoming unhidden calls onPageShow, and losing visibility calls loadMore. The rest supplies the
 * MvvmFragment base with binding and state ids, layouts, the separator decoration and the layout
 * config.
 */
package app.search.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import com.ixvonex.module.search_impl.search.result.SearchResultViewModel
import androidx.fragment.app.FragmentManager
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.ViewModelProvider
import app.layout.LayoutConfig
import app.ui.findHostComponent
import app.viewmodel.provider.MvvmActivity
import app.ytb.ContentHost
import app.ytb.createLayoutConfig

class SearchResultFragment : MvvmFragment(), ContentHost {
    override val fragmentManager2: FragmentManager? = null
    /**
     * The observer is bound to this fragment's lifecycle, so it stops delivering once the fragment
     * is destroyed.
     */
    override fun executeBindings() {
        (viewModel as SearchResultViewModel).firstLoad.observe(this, Observer {
            // Only a true value reacts; false and null are ignored.
            if (it == true) {
                // Only load more while the fragment is shown
                if (!isHidden) (viewModel as SearchResultViewModel).resetFirstLoad()
            }
        })
    }

    /**
     * Fixed binding variable id that the base class uses when binding the view model.
     */
    override fun getBindingVariableId(): Int {
        return 33
    }

    override fun getErrorStateId() = 19

    override fun getEmptyStateId() = 18

    override fun getLoadingStateId() = 11
    override fun getNoNetworkStateId(): Int = 12
    override fun getRefreshStateId(): Int = 15
    override val layoutId: Int
        get() = R.layout.bs
    override val layoutIds: IntArray
        get() = intArrayOf(R.layout.er, R.layout.ef, R.layout.dv)

    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? {
        return null
    }

    /**
     * One decoration instance is reused for every access to itemDecoration.
     */
    private val decoration = SeparatorDecoration()

    override val itemDecoration: RecyclerView.ItemDecoration
        get() = decoration

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    override fun getLayoutConfig(): LayoutConfig {
        return BindingAdapters.createLayoutConfig(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {
    }

    /**
     * Shown again for a new query: the pending search loads.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the hidden-to-shown transition triggers onPageShow; hiding does nothing here.
        if (!hidden) (viewModel as SearchResultViewModel).onPageShow()
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        if (!visibility) {
            (viewModel as SearchResultViewModel).loadMore()

        }
    }

    /**
     * Null when no host component is found.
     */
    override fun getViewModelProvider2(): ViewModelProvider? = findHostComponent()?.getActivityViewModelProvider2()

    override fun createViewModel(): ScreenLifecycle? {
        // Share the view model with the parent fragment when it can provide one
        return ((parentFragment as? MvvmActivity) ?: this).getCurrentPageViewModel(SearchResultViewModel::class.java)
    }
}
