package history.ui

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.history.item.HistoryInsideListFragment
import app.layout.LayoutConfig
import app.viewmodel.provider.getCurrentPageViewModel
import com.ixvonex.module.history_impl.page.history_entrance.HistoryEntranceViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentTransaction

class HistoryEntranceFragment : MvvmFragment() {
    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel<HistoryEntranceViewModel>().apply {
            // Adds the inner history list into fragment_holder under its class name as tag and
            // pushes it onto the back stack with a null name before committing.
            onEntranceClick = {
                val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
                transaction.add(
                    com.ixvonex.extractor.host.nongp.R.id.fragment_holder,
                    HistoryInsideListFragment(),
                    HistoryInsideListFragment::class.java.name
                )
                transaction.addToBackStack(null as String?)
                transaction.commit()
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
