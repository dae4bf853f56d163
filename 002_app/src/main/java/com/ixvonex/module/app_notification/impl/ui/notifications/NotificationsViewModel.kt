/*
 * Page view model that hosts a NotificationsToolbarViewModel. It always requests a toolbar and
 * keeps the last toolbar model given to setItem.
 */
package com.ixvonex.module.app_notification.impl.ui.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.app_notification.impl.ui.notifications.appbar.NotificationsToolbarViewModel
import app.tabs.ToolbarHost

class NotificationsViewModel : PageViewModel<Any>(), ToolbarHost<NotificationsToolbarViewModel> {
    private var _toolbarViewModel: NotificationsToolbarViewModel? = null

    override fun shouldShowToolbar(): Boolean = true

    override fun setItem(realToolbarViewModel: NotificationsToolbarViewModel) {
        val vm = realToolbarViewModel as NotificationsToolbarViewModel
        // Replaces the stored model only when a different instance arrives.
        if (_toolbarViewModel != vm) {
            _toolbarViewModel = vm
        }
    }

    /**
     * Lifecycle observers call this on ON_CREATE; it only runs the default behavior.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super.onToolbarCreate()
    }
}
