package notify

/**
 * Shows a pending push notification when its conditions hold; the push workers call it once their
 * fetch has finished.
 */
interface NotificationHandler {
    fun showPushIfNeeded()
}
