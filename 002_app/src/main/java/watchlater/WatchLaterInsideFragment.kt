package watchlater

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import com.ixvonex.module.wacth_later_impl.page.watch_later_inside.list.WatchLaterInsideListViewModel
import free.pure.youtube.advanced.tuber.R
import h1.p_2
import layoutconfig.LayoutConfig
import toolbar.ToolbarBindings
import toolbar2.ToolbarHost
import app.ytb.ContentHost

/**
 * Watch-later list screen that also hosts content and binds a toolbar to its list view model.
 */
class WatchLaterInsideFragment : MvvmFragment(), ContentHost, ToolbarHost<WatchLaterInsideListViewModel> {

    override val layoutId: Int = R.layout.bs

    /**
     * Binding variable id the view model is set on in the layout.
     */
    override val variableId: Int = 33

    override val loadingTextRes: Int = 19

    override val retryTextRes: Int = 18

    override val emptyTextRes: Int = 11

    override val errorTextRes: Int = 12

    override val placeholderRes: Int = 15

    /**
     * No parent manager or initial tab, so this screen shows only its own list.
     */
    override val parentManager: p_2? = null

    /**
     * Leaving this null opens no tab up front.
     */
    override val initialTab: Pair<Class<out Fragment?>, Bundle?>? = null

    /**
     * Each access builds a new array holding the single item layout.
     */
    override val layoutIds: IntArray?
        get() = intArrayOf(R.layout.et)

    /**
     * Null leaves the choice of layout manager to the base class.
     */
    override val layoutManager: RecyclerView.o_2? = null

    /**
     * A new spacing decoration is created on every access.
     */
    override val itemDecoration: RecyclerView.ItemDecoration?
        get() = WatchLaterItemSpacing()

    /**
     * Looks up the list view model for the current page.
     */
    override fun createViewModel(): ScreenLifecycle = getCurrentPageViewModel(WatchLaterInsideListViewModel::class.java)

    override fun onPostCreate(): LayoutConfig = BindingAdapters.createLayoutConfig(this)

    override fun onAttachActivity(activity: Activity) {
        // The default toolbar is bound once an activity is attached.
        ToolbarBindings.bindDefaultToolbar(this, activity)
    }
}
