/*
 * On Android 8.0 (API 26) and later, registers two notification channels when the app starts.
 * "ixvonex_search" has low importance with vibration and lights off. "push_channel" has default
 * importance with both on. Each block uses the existing channel if the system already has one, and
 * passes it to createNotificationChannel either way.
 */
package app.databinding.extra2

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

@Suppress("unused")
internal class NotificationApp : Application() {
    override fun onCreate() {
        super.onCreate()
        val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26, so older devices skip both blocks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannel =
                notificationManager.getNotificationChannel("ixvonex_search")
            // A new channel object, with its vibration and light settings, is built only when none
            // exists, so an existing channel keeps its current settings.
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(
                    "ixvonex_search", "videos.example",
                    NotificationManager.IMPORTANCE_LOW
                )
                notificationChannel.enableVibration(false)
                notificationChannel.enableLights(false)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannel =
                notificationManager.getNotificationChannel("push_channel")
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(
                    "push_channel", "push",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.enableVibration(true)
                notificationChannel.enableLights(true)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
