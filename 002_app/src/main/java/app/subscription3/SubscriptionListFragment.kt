/*
 * Gives the MVVM base fragment a SubscriptionListViewModel, two layouts, a default toolbar, a
 * binding variable id and fixed integer ids for the loading, empty, error, no-network and refresh
 * states. Fragment info, fragment manager, layout manager and item decoration are all left null.
 * Once the base view is created, the view is also handed to the view model's own onViewCreated.
 */
package app.subscription3

import android.view.View
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binding.fragment.BindingAdapters
import com.ixvonex.module.subscription_impl.subscription.list.SubscriptionListViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import app.layout.LayoutConfig
import toolbar2.ViewModelBinding
import app.ui.PageSource
import app.ytb.ContentHost
import app.ytb.createLayoutConfig

class SubscriptionListFragment : MvvmFragment(),
    ViewModelBinding<SubscriptionListViewModel>, ContentHost,
    PageSource {

    /**
     * Created once per fragment so layoutIds always returns the same array instance.
     */
    override val layoutIds = intArrayOf(R.layout.em)

    /**
     * The view model is fetched by class through getCurrentPageViewModel instead of being
     * constructed here.
     */
    override fun createViewModel() = getCurrentPageViewModel(SubscriptionListViewModel::class.java)

    override fun getErrorStateId(): Int {
        return 19
    }

    /**
     * Toolbar binding is tied to activity attachment because it needs the activity that is passed
     * in.
     */
    override fun onAttachActivity(activity: Activity) {
        bindDefaultToolbar(activity)
    }

    override val layoutId: Int = R.layout.bs

    override fun getEmptyStateId(): Int {
        return 18
    }

    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? {
        return null
    }

    override val fragmentManager2: FragmentManager? = null

    override fun getLoadingStateId(): Int {
        return 11
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return null
    }

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getLayoutConfig(): LayoutConfig {
        // The layout config comes from the createLayoutConfig extension on BindingAdapters, with
        // this fragment passed as its host.
        return BindingAdapters.createLayoutConfig(this)
    }

    override fun onPostCreate() {}

    override fun getNoNetworkStateId(): Int {
        return 12
    }

    override fun getBindingVariableId(): Int {
        return 33
    }

    override fun getRefreshStateId(): Int {
        return 15
    }

    /** The channels load once their list is there (again only while it holds nothing). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, so the base fragment's view setup is complete before the view model
        // receives the view.
        super.onViewCreated(view, savedInstanceState)
        (getViewModel() as SubscriptionListViewModel).onViewCreated(view)
    }

    override fun onStart() {
        super.onStart()
    }
}
