/*
 * Requests the notification count and returns null when no parser is available.
 */
package app.notification3

class NotificationCountJob {

    fun execute() = run {
        val parser = ParserHolder.parser
        parser?.requestNotificationCount(NotificationCountParam("notificationCount"))
    }
}
