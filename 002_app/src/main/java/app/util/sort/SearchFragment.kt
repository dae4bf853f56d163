/*
 * Search content screen built on MvvmFragment that returns fixed list settings to the base class
 * and hands it a SearchContentViewModel. The view model comes from the parent fragment when that
 * is an MvvmActivity, otherwise from this fragment. It is given a callback that opens the
 * remove-history dialog inside this fragment. Host lookups go through findHostComponent and fall
 * back to this fragment. The layout config is built by BindingAdapters with this fragment as its
 * source.
 */
package app.util.sort

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import app.binding.handler.SubscriptionViewConfig
import app.dialog.SaveMode
import app.ui.findHostComponent
import app.viewmodel.provider.MvvmActivity
import app.viewmodel.provider.MvvmHost
import com.ixvonex.module.search_impl.search.content.SearchContentViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.layout.LayoutConfig
import app.ytb.createLayoutConfig
import search.removehistory.RemoveHistoryFragment as SearchResultDialog

class SearchFragment : MvvmFragment(), SubscriptionViewConfig, MvvmHost {
    override fun getColumnCount(): Int {
        return -1
    }

    override fun getDividerHeight(): Int {
        return 18
    }

    override fun getViewModelFactory(): FragmentManager? {
        return null
    }

    /**
     * Wiring the dialog callback here means every view model this method returns can open the
     * dialog without knowing about fragments.
     */
    override fun createViewModel(): ScreenLifecycle {
        // A parent that is not an MvvmActivity, or no parent at all, makes this fragment the host.
        val host = parentFragment as? MvvmActivity ?: this
        val vm = host.getCurrentPageViewModel( SearchContentViewModel::class.java)
        // The keyword travels under "#SearchKey" and the dialog is stacked on childFragmentManager
        // with SaveMode.Cover, so it belongs to this fragment rather than the activity.
        vm.showRemoveHistoryDialogFunction = { keyword ->
            val fragment = SearchResultDialog()
            fragment.arguments = Bundle().apply { putString("#SearchKey", keyword) }
            fragment.showInStack(
                listOf(SaveMode.Cover),
                childFragmentManager
            )
        }

        return vm
    }

    override fun getEmptyLayoutId(): Int {
        return -1
    }

    override fun onStart() {
        super.onStart()

    }

    /**
     * When no host component is found this fragment serves as its own host, so callers never get
     * null.
     */
    override fun getHostComponent(): MvvmActivity {

        return findHostComponent() ?: this
    }

    override fun getItemLayoutId(): Int {
        return -1
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onPostCreate() {
    }

    override fun getItemAnimator(): RecyclerView.LayoutManager? {
        return null
    }


    override fun getPaddings(): IntArray {
        return intArrayOf(R.layout.du,R.layout.e8)
    }

    /**
     * Returns null when no host component is found, unlike getHostComponent, which falls back to
     * this fragment.
     */
    override fun getViewModelProvider2(): ViewModelProvider? {
        return findHostComponent()?.getActivityViewModelProvider2()
    }

    override fun getSpanCount(): Int {
        return 33
    }

    override fun getLoadingLayoutId(): Int {
        return R.layout.d0
    }

    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment?>, Bundle?>? {
        return null
    }

    override fun getLayoutConfig(): LayoutConfig {
        return BindingAdapters.createLayoutConfig(this)
    }

    override fun getEmptyTextId(): Int {
        return -1
    }
}
