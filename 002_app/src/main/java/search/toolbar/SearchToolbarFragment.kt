/*
 * Search toolbar fragment that shows layout d2 with its view model bound to variable 33, reusing a
 * SearchToolbarViewModel handed in through ToolbarViewModelHost when one is present.
 */
package search.toolbar

import app.base.MvvmFragment
import app.layout.LayoutConfig
import app.host.ToolbarViewModelHost
import androidx.lifecycle.ViewModel
import com.ixvonex.module.search_impl.search.toolbar.SearchToolbarViewModel
import free.pure.youtube.advanced.tuber.R

class SearchToolbarFragment :
    MvvmFragment(),
    ToolbarViewModelHost {
    /**
     * Reading this before assignment throws, which is why createViewModel checks isInitialized
     * first.
     */
    override lateinit var viewModel: ViewModel

    // Uses the assigned view model when it is a SearchToolbarViewModel, otherwise obtains one
    override fun createViewModel() =
        if (::viewModel.isInitialized && viewModel is SearchToolbarViewModel) {
            viewModel as SearchToolbarViewModel
        } else {
            getCurrentPageViewModel(SearchToolbarViewModel::class.java)
        }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.d2, 33)
    }
}
