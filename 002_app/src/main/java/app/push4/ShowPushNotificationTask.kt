package app.push4

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import app.analytics.AnalyticsSdk
import app.core2.ActivityProvider
import app.message.dao.NTMessageEntity
import app.push.PushSettings
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.module.push_impl.db.NTMessageDatabase
import com.ixvonex.module.push_interface.NTMessage
import free.pure.youtube.advanced.tuber.R
import k0.h

class ShowPushNotificationTask(
    private val bitmap: Bitmap?,
    private val context: Context,
    private val ntMessage: NTMessage
) {
    suspend fun run() {
        // A bitmap selects the layout with an image; without one the text-only layout is used.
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
        // Priority serves as both the request code and the notification id, so messages with the
        // same priority replace each other.
        val requestCode = ntMessage.priority
        val resultIntent = Intent(context, ActivityProvider.activityClass)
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
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same request
        // code.
        val resultPendingIntent =
            PendingIntent.getActivity(
                context, requestCode, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val builder = h(context, "push_channel")
        builder.a(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.n1
            )
        )
        builder.P.icon = R.drawable.n3
        builder.f = resultPendingIntent
        builder.P.defaults = Notification.DEFAULT_SOUND
        builder.a(Notification.FLAG_AUTO_CANCEL, true)
        builder.d(context.getString(R.string.app_name))
        builder.P.contentView = remoteViews
        builder.l = 0
        builder.v = "ixvonex_push"
        val notification = builder.a()
        // Only one of read and clicked being true sets defaults: read gives vibrate and clicked
        // gives sound; both false, or both true, keep -1, which is every default.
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
        // This overwrites the sound default set on the builder above.
        notification.defaults = defaultVibrate
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(ntMessage.priority, notification)
        // 缓存
        NTMessageDatabase.getInstance().messageDao().insert(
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
        // Counters are updated only after the notify call and the database insert have run.
        PushSettings.incrementPushCount()
        PushSettings.recordLastShowTime()
        AnalyticsSdk.log(
            "push",
            "type" to "show",
            "id" to ntMessage.messageId.substring(4)
        )
    }
}
