/*
 * Supplies the system NotificationManager for update notifications and cancels the update
 * notification by a fixed id. getNotificationManager caches the manager in notificationManager. On
 * Android O and later it also creates a low-importance channel, named after the package, with
 * vibration and lights off. cancelNotification uses only the cached manager, so it does nothing
 * until getNotificationManager has run.
 */
package app.update

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.startup2.MainApplication as App

class UpdateNotifier {

    var notificationManager: NotificationManager? = null

    var notification: Notification? = null

    companion object {
        private val packageName = App.instance.packageName
        /**
         * Taken from the hash of the class's simple name, so it is the same on every run but may
         * be negative.
         */
        val notificationId = UpdateNotifier::class.java.simpleName.hashCode()
    }

    fun getNotificationManager(context: Context): NotificationManager? {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .also { manager ->
                notificationManager = manager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel =
                        NotificationChannel(
                            "vid_channel_default",
                            packageName,
                            NotificationManager.IMPORTANCE_LOW
                        ).apply {
                            enableVibration(false)
                            enableLights(false)
                        }
                    // Re-creating a channel with an existing id does not add a second channel, so
                    // repeated calls are fine.
                    manager.createNotificationChannel(channel)
                }
                return manager
            }
    }

    fun cancelNotification() {
        // Cancels with the absolute id, so the notification must have been posted with that same
        // absolute value.
        notificationManager?.cancel(Math.abs(notificationId))
    }
}
