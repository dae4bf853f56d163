package app.download.toolbar

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.host.ToolbarViewModelHost
import app.layout.LayoutConfig
import com.welsabex.ixvonex.main.tool_bar.download.DownloadToolbarViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.ViewModel

/**
 * The view model may be assigned by the host before creation. If it is unset or of another type, a
 * page-scoped one is fetched instead.
 */
class DownloadToolbarFragment : MvvmFragment(), ToolbarViewModelHost {

    override lateinit var viewModel: ViewModel

    override fun createViewModel(): ScreenLifecycle {
        // Reuse the view model handed in by the host when it already is a download toolbar one
        return if (::viewModel.isInitialized && viewModel is DownloadToolbarViewModel) viewModel as DownloadToolbarViewModel else getCurrentPageViewModel(
            DownloadToolbarViewModel::class.java)
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.c3, 33)
    }

}
