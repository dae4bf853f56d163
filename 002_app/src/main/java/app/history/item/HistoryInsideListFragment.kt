package app.history.item

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import app.dialog.SaveMode
import app.viewmodel.provider.getCurrentPageViewModel
import app.ytb.ContentHost
import com.ixvonex.module.history_impl.page.history_inside.list.HistoryInsideListViewModel
import free.pure.youtube.advanced.tuber.R
import h1.p_2
import history.option.HistoryInsideOptionDialog
import layout.LayoutConfig
import toolbar.ToolbarBindings
import toolbar2.ViewModelHost

/**
 * The overrides that return fixed ints supply binding variable ids and layout settings to
 * MvvmFragment.
 */
class HistoryInsideListFragment : MvvmFragment(), ContentHost , ViewModelHost<HistoryInsideListViewModel> {
    override fun s(): Int {
        return 15
    }

    override fun g(): Int {
        return 33
    }

    override fun h(): Int {
        return R.layout.bs
    }

    override fun S(): Int {
        return 12
    }

    override fun A(): Int {
        return 19
    }

    override fun O(): Int {
        return 11
    }

    override fun D(): Int {
        return 18
    }


    override fun Z(): RecyclerView.o_2? {
        return null
    }

    override fun H(): p_2? {
        return null
    }

    override fun onPostCreate() {

    }

    override fun startObserve() {
        super.startObserve()

    }

    override fun c0(): RecyclerView.ItemDecoration {
        return HistoryItemDecoration()
    }

    override fun onAttachActivity(activity: Activity) { // 绑定toolbar
        ToolbarBindings.bindDefaultToolbar(this, activity)
    }

    override fun p(): LayoutConfig {
        return BindingAdapters.a(this)
    }

    override fun d0(): IntArray { // 布局ids
        return intArrayOf(R.layout.et)
    }

    override fun L(): ScreenLifecycle { // viewModel里的生命周期监听
        // The clear-all handler is installed when the lifecycle is requested, so the dialog opens
        // only after this call.
        return getCurrentPageViewModel<HistoryInsideListViewModel>().apply { // viewModel实例化
            this.onClearAll = clearAll@{
                val activity = p0()
                // Skips the dialog while the activity is gone or finishing, or while G0() is
                // false, to avoid showing it on a dead host.
                if (activity == null || activity.isFinishing || activity.isDestroyed || !G0()) {
                    return@clearAll
                }
                HistoryInsideOptionDialog().apply {
                    arguments = Bundle().apply {
                        // The dialog gets both options through its arguments bundle, so the values
                        // must stay Serializable.
                        putSerializable("ClearOption", clearOptionModel)
                        putSerializable("OutlinedOption", outlinedOptionModel)
                    }
                }.showInStack(listOf(SaveMode.Cover), s0())
            }
        }
    }

    override fun h0(): Pair<Class<out Fragment>, Bundle>? {
        return null
    }
}
