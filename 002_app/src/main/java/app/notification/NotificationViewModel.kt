/*
 * Exposes notification list items to observers through a MutableLiveData of Item values.
 */
package app.notification

import app.binding.handler.Item
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import androidx.lifecycle.MutableLiveData
import notification.NotificationItemHolder

class NotificationViewModel(
    asUiModel: (INotificationItem) -> NotificationItemHolder
) {
    val bindData = MutableLiveData<List<Item>>()
}
