/*
 * Closed set of notification actions, each keyed by a notification id, so a when over it must
 * cover all three cases.
 */
package app.notification3

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption

sealed class NotificationAction {

    class Hide(val notificationId: String): NotificationAction()

    class Dismiss(val notificationId: String): NotificationAction()

    class Change(val notificationId: String, val optOut: String, val newOption: INotificationItemOption): NotificationAction()
}
