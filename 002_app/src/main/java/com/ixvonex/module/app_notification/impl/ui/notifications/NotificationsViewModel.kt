package com.ixvonex.module.app_notification.impl.ui.notifications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.module.app_notification.impl.ui.notifications.appbar.NotificationsToolbarViewModel
import app.tabs.ToolbarHost
import toolbarmodel.ToolbarViewModel

class NotificationsViewModel : PageViewModel<Any>(), ToolbarHost {
    private var _toolbarViewModel: NotificationsToolbarViewModel? = null

    override val shouldShowToolbar: Boolean
        get() = true

    /**
     * Any toolbar type other than NotificationsToolbarViewModel throws ClassCastException here.
     */
    override fun attachToolbar(realToolbarViewModel: ToolbarViewModel) {
        val vm = realToolbarViewModel as NotificationsToolbarViewModel
        if (_toolbarViewModel != vm) {
            _toolbarViewModel = vm
        }
    }

    /**
     * Binds the toolbar when the lifecycle owner reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onToolbarCreate() {
        ToolbarHost.ToolbarLifecycleBinder.onToolbarCreate(this)
    }
}
