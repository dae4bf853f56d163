/*
 * Fragment for the watch-later entrance screen. Its view model comes from the host component's
 * provider, or from this fragment's own provider when there is no host. Clicking pushes
 * WatchLaterInsideFragment onto the parent manager's back stack. The title is built from a count
 * passed in the arguments.
 */
package app.watchlater2

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.ui.findHostComponent
import app.ui.getResourceString
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.wacth_later_impl.page.watch_later_entrance.WatchLaterEntranceViewModel
import app.layout.LayoutConfig
import androidx.lifecycle.ViewModelProvider
import watchlater.WatchLaterInsideFragment
import free.pure.youtube.advanced.tuber.R as AppR

class WatchLaterFragment : MvvmFragment() {

    /**
     * Read once on first use; null when there are no arguments or no such key.
     */
    private val watchLaterNumber by lazy { arguments?.getString("WatchLaterNum") }

    override fun getLayoutConfig() =
        LayoutConfig(AppR.layout.de, 33)

    override fun getViewModelProvider(): ViewModelProvider {
        return (findHostComponent() ?: this).getActivityViewModelProvider2()
    }

    override fun onPostCreate() {

    }

    override fun createViewModel(): ScreenLifecycle {
        val viewModel = this.getCurrentPageViewModel(WatchLaterEntranceViewModel::class.java, null)
        // Each click adds a new inner fragment into fragment_holder, tagged with its class name;
        // back navigation pops it.
        viewModel.clickAction = {
            this.parentFragmentManager.beginTransaction().apply {
                add(R.id.fragment_holder, WatchLaterInsideFragment(),
                        WatchLaterInsideFragment::class.java.name)
                addToBackStack(null)
            }.commit()
        }
        // For example, "5" gives "5 " followed by the a1y string, while a null or blank count
        // gives an empty title.
        val name = watchLaterNumber?.takeIf(CharSequence::isNotBlank)?.let { "${it} ${AppR.string.a1y.getResourceString()}" } ?: ""
        viewModel.title = name
        return viewModel
    }

    override fun onStart() {
        super.onStart()
    }

}
