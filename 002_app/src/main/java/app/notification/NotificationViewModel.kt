package app.notification

import binding.Item
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import app.lifecycle2.ObservableField
import notification.NotificationItemHolder

/**
 * Holds the notification list for binding. The mapping function is accepted but not kept in a
 * property.
 */
class NotificationViewModel(
    asUiModel: (INotificationItem) -> NotificationItemHolder
) {
    val notifications = ObservableField<List<Item>>()
}
