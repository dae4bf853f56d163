/*
 * Toolbar view model for the notifications page, holding the toolbar title as observable LiveData.
 */
package com.ixvonex.module.app_notification.impl.ui.notifications.appbar

import androidx.lifecycle.MutableLiveData
import com.ixvonex.base_impl.mvvm.PageViewModel
import toolbarmodel.ToolbarViewModel as ToolbarViewModelHost

class NotificationsToolbarViewModel : PageViewModel<Any>(), ToolbarViewModelHost {
    val titleText = MutableLiveData<CharSequence>()
}
