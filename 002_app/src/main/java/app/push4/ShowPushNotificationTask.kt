/*
 * Shows one push message as a custom-layout notification, then records it. run builds a tap intent
 * for the ActivityProvider activity that carries the message and a click tracking payload, posts
 * the notification, caches the message with status 1, updates the push counters and logs a show
 * event.
 */
package app.push4

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import analytics.AnalyticsSdk
import app.core2.ActivityProvider
import app.message.dao.NTMessageEntity
import app.push.PushSettings
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.module.push_impl.db.NTMessageDatabase
import com.ixvonex.module.push_interface.NTMessage
import free.pure.youtube.advanced.tuber.R
import androidx.core.app.NotificationCompat

class ShowPushNotificationTask(
    private val bitmap: Bitmap?,
    private val context: Context,
    private val ntMessage: NTMessage
) {
    suspend fun run() {
        // With a bitmap, layout gv shows the body and the image; without one, layout gw shows only
        // the body.
        val remoteViews =
            bitmap?.let {
                RemoteViews(context.packageName, R.layout.gv).let {
                    it.setTextViewText(R.id.yw, ntMessage.body)
                    it.setImageViewBitmap(R.id.kq, bitmap)
                    it
                }
            } ?: RemoteViews(
                context.packageName, R.layout.gw
            ).let {
                it.setTextViewText(R.id.yw, ntMessage.body)
                it
            }
        // Priority serves as both request code and notification ID, so two messages with equal
        // priority replace each other's pending intent and notification.
        val requestCode = ntMessage.priority
        val resultIntent = Intent(context, ActivityProvider.getActivityClass())
        // The opened activity can detect a tap by this flag and read the message stored under the
        // NTMessage class name.
        resultIntent.putExtra("key_click_notification", true)
        resultIntent.putExtra(
            "data_buried_point_params",
            LanvoTixTransmitManager.helper.createTransmit(
                "click_notification",
                "click_notification"
            )
        )
        resultIntent.putExtra(
            NTMessage::class.java.name,
            ntMessage
        )
        val resultPendingIntent =
            PendingIntent.getActivity(
                context, requestCode, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        // On API 26 and up this shows only if a channel with id push_channel has been created.
        val builder = NotificationCompat.Builder(context, "push_channel")
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.n1
            )
        )
        builder.setSmallIcon(R.drawable.n3)
        builder.setContentIntent(resultPendingIntent)
        builder.setDefaults(Notification.DEFAULT_SOUND)
        builder.setAutoCancel(true)
        builder.setSubText(context.getString(R.string.app_name))
        builder.setContent(remoteViews)
        builder.setPriority(0)
        builder.setGroup("ixvonex_push")
        val notification = builder.build()
        // Read and clicked both true keeps -1, which is DEFAULT_ALL; read alone true gives vibrate
        // only; clicked alone true gives sound only; neither gives -1. This replaces the sound
        // default set on the builder.
        var defaultVibrate = -1
        if (ntMessage.read != true || ntMessage.clicked != true) {
            defaultVibrate = if (ntMessage.read == true) {
                Notification.DEFAULT_VIBRATE
            } else if (ntMessage.clicked == true) {
                Notification.DEFAULT_SOUND
            } else {
                -1
            }
        }
        notification.defaults = defaultVibrate
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // After posting, null message fields are cached with fixed fallbacks, such as true for
        // read and clicked and Long.MAX_VALUE for scheduleTime.
        notificationManager.notify(ntMessage.priority, notification)
        // 缓存
        NTMessageDatabase.getInstance().messageDao().insertMessage(
            NTMessageEntity(
                ntMessage.messageId,
                ntMessage.priority,
                ntMessage.title ?: "",
                ntMessage.body ?: "",
                ntMessage.imageUrl ?: "",
                ntMessage.category ?: 50000,
                ntMessage.channelId ?: 60000,
                ntMessage.createdTime ?: 0,
                ntMessage.expireTime ?: 0,
                ntMessage.scheduleTime ?: Long.MAX_VALUE,
                ntMessage.targetUrl ?: "video_detail",
                ntMessage.extra ?: "",
                ntMessage.read ?: true,
                ntMessage.clicked ?: true,
                0
            ).apply { status = 1 }
        )
        PushSettings.incrementPushCount()
        PushSettings.recordLastShowTime()
        // substring(4) requires messageId to have at least four characters.
        AnalyticsSdk.log(
            "push",
            "type" to "show",
            "id" to ntMessage.messageId.substring(4)
        )
    }
}
