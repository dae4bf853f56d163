/*
 * Hosts the notifications toolbar screen. A view model assigned by the host is kept in a private
 * field, and createViewModel returns it when it is a NotificationsToolbarViewModel or else fetches
 * one by class.
 */
package app.notification2

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import com.ixvonex.module.app_notification.impl.ui.notifications.appbar.NotificationsToolbarViewModel
import app.host.ToolbarViewModelHost
import free.pure.youtube.advanced.tuber.R
import androidx.lifecycle.ViewModel
import app.layout.LayoutConfig

class NotificationsToolbarFragment : MvvmFragment(), ToolbarViewModelHost {
    /**
     * Reading this before anything has been assigned throws a NullPointerException from the !! on
     * the backing field.
     */
    override var viewModel: ViewModel
        get() = mViewModel!!
        set(viewModel2) {
            mViewModel = viewModel2
        }

    override fun createViewModel(): ScreenLifecycle {
        // Reuse the assigned view model when it already has the right type
        val current = mViewModel
        // A null field or a view model of another type falls through to getCurrentPageViewModel.
        return current as? NotificationsToolbarViewModel
            ?: getCurrentPageViewModel(NotificationsToolbarViewModel::class.java)
    }

    /**
     * Backing field for viewModel; it stays null until the setter runs.
     */
    private var mViewModel: ViewModel? = null
    override fun onPause() {
        super.onPause()
    }

    override fun onPostCreate() {

    }

    override fun getLayoutConfig() = LayoutConfig(
        R.layout.gp,
        33
    )
}
