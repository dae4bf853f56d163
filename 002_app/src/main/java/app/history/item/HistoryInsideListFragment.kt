/*
 * List page for history entries. It gives its base classes fixed sizes, layout ids and an item
 * decoration, binds the default toolbar when attached, and builds its view model from the current
 * page's provider. createViewModel sets the view model's onClearAll so that clearing opens an
 * options dialog in this fragment's child stack, carrying the view model's option models.
 */
package app.history.item

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.dialog.SaveMode
import app.viewmodel.provider.MvvmHost
import app.viewmodel.provider.getCurrentPageViewModel
import app.binding.handler.SubscriptionViewConfig as ContentHost
import com.ixvonex.module.history_impl.page.history_inside.list.HistoryInsideListViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import history.option.HistoryInsideOptionDialog
import app.layout.LayoutConfig
import toolbar2.ViewModelBinding

class HistoryInsideListFragment : MvvmFragment(), ContentHost , ViewModelBinding<HistoryInsideListViewModel>, MvvmHost {
    /** The options dialog stands inside this page and takes its list view model from the page. */
    override fun getHostComponent() = this

    /**
     * Returns the page-scoped provider, so views hosted here resolve the same view-model instances
     * as this page.
     */
    override fun getActivityViewModelProvider2() = currentPageViewModelProvider

    override fun getEmptyTextId(): Int {
        return 15
    }

    override fun getColumnCount(): Int {
        return 33
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.bs
    }

    override fun getItemLayoutId(): Int {
        return 12
    }

    override fun getSpanCount(): Int {
        return 19
    }

    override fun getEmptyLayoutId(): Int {
        return 11
    }

    override fun getDividerHeight(): Int {
        return 18
    }


    override fun getItemAnimator(): RecyclerView.LayoutManager? {
        return null
    }

    override fun getViewModelFactory(): FragmentManager? {
        return null
    }

    override fun onPostCreate() {

    }

    override fun observeData() {
        super.observeData()

    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // A new decoration per call; it adds top spacing to the first item only.
        return HistoryItemDecoration()
    }

    override fun onAttachActivity(activity: Activity) { // 绑定toolbar
        bindDefaultToolbar(activity)
    }

    override fun getLayoutConfig(): LayoutConfig {
        // Names ContentHost's version explicitly, as Kotlin needs when more than one supertype
        // supplies this method.
        return super<ContentHost>.getLayoutConfig()
    }

    override fun getPaddings(): IntArray { // 布局ids
        // A one-element array holding a layout resource id.
        return intArrayOf(R.layout.et)
    }

    override fun createViewModel(): ScreenLifecycle { // viewModel里的生命周期监听
        // The view model comes from the current page's provider, and apply sets onClearAll before
        // it is returned.
        return getCurrentPageViewModel<HistoryInsideListViewModel>().apply { // viewModel实例化
            this.onClearAll = clearAll@{
                val activity = activity
                // Skips the dialog while the activity is gone or finishing, or while the fragment is not
                // added, to avoid showing it on a dead host.
                if (activity == null || activity.isFinishing || activity.isDestroyed || !isAdded) {
                    return@clearAll
                }
                // The dialog's arguments carry the view model's two option models under
                // "ClearOption" and "OutlinedOption", so both must be Serializable. It is then
                // shown with SaveMode.Cover on childFragmentManager, tying it to this fragment.
                HistoryInsideOptionDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("ClearOption", clearOptionModel)
                        putSerializable("OutlinedOption", outlinedOptionModel)
                    }
                }.showInStack(listOf(SaveMode.Cover), childFragmentManager)
            }
        }
    }

    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment>, Bundle>? {
        return null
    }
}
