package history.ui

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.history.item.HistoryInsideListFragment
import app.layout.LayoutConfig
import app.binder.ViewModelHolder
import com.ixvonex.module.history_impl.page.history_entrance.HistoryEntranceViewModel
import free.pure.youtube.advanced.tuber.R
import h1.w_2

class HistoryEntranceFragment : MvvmFragment() {
    override fun createMainViewModel(): ScreenLifecycle {
        return ViewModelHolder.getCurrentPageViewModel(this, HistoryEntranceViewModel::class.java).apply {
            // Adds the inner history list into fragment_holder under its class name as tag and
            // pushes it onto the back stack with a null name before committing. y0() must be
            // non-null here or the click throws.
            onEntranceClick = {
                val transaction: w_2 = h1.a(y0()!!)
                transaction.a(
                    com.ixvonex.extractor.host.nongp.R.id.fragment_holder,
                    HistoryInsideListFragment(),
                    HistoryInsideListFragment::class.java.name,
                    1
                )
                transaction.a(null as String?)
                transaction.a()
            }
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onPostCreate() {
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.cb, 33)
}
