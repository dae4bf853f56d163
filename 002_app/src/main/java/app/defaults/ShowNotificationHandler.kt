package app.defaults

import analytics.AnalyticsSdk as Tracker
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import lanvotix.LanvoTixTransmitManager
import app.push2.YtbMessageConfig
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.login2.LoginService
import app.core2.ActivityProvider
import androidx.core.app.NotificationCompat.Builder
import notify.NotificationHandler as PushHandler
import app.notify.LifecycleCallback as PushListener
import app.push.PushApplication
import app.push.PushSettings

/**
 * @Description 显示push消息
 */
class ShowNotificationHandler: PushHandler {
    @JvmField
    var listener: PushListener? = null

    // 是否满足push显示条件
    override fun showPushIfNeeded() {
        val pageHolder = DefaultPageHolder.INSTANCE
        // All conditions must hold: the account and user checks pass, messages are enabled and
        // their count is positive, at least minInterval minutes have passed since the last show,
        // and either the count differs from the one last shown or more than five hours have
        // passed. With a 60-minute interval, a count that has not changed waits five hours.
        var show =
                LoginService.isSupported &&
                        LoginService.isLoggedIn &&
                        PushSettings.isYtbMsgEnabled() &&
                        (PushSettings.getYtbMsgNumber() > 0) &&
                        !(((System.currentTimeMillis() - PushSettings.kvStore.getLong(
                            "key_ytb_msg_last_show_time", 0)) / pageHolder.minuteMillis) < YtbMessageConfig().getSettings().pushInterval) &&
                        (PushSettings.kvStore.getInt("key_ytb_msg_last_showed_number", 0) !=
                                PushSettings.getYtbMsgNumber() || (System.currentTimeMillis() - PushSettings.kvStore.getLong(
                            "key_ytb_msg_last_show_time", 0)) > pageHolder.hourMillis * 5)
        if(!show){
            return
        }
        // The notification is built and posted off the main thread; the listener callbacks
        // therefore run on an IO thread.
        GlobalScope.launch(Dispatchers.IO) {
            listener?.onStart()
            val count = PushSettings.getYtbMsgNumber()
            // If there is no application instance nothing is posted, but onShowEnd is still
            // called.
            PushApplication.instance?.let { context ->
                Tracker.track("ytb_msg_push", arrayOf("type" to "show"))
                val intent = Intent(context, ActivityProvider.getActivityClass())
                intent.putExtra("key_click_ytb_msg_notification", true)
                intent.putExtra(
                    "data_buried_point_params",
                    LanvoTixTransmitManager.helper.createTransmit(
                        "click_notification",
                        "click_notification"
                    )
                )
                Builder(context, "push_channel").apply {
                    val notifyInfo = BitmapFactory.decodeResource(
                        context.resources, R.drawable.n1
                    )
                    setLargeIcon(notifyInfo)
                    setSmallIcon(R.drawable.n3)
                    // The fixed request code together with FLAG_UPDATE_CURRENT reuses one pending
                    // intent, so each show replaces the extras of the one before.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        10000,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    setContentIntent(pendingIntent)
                    setDefaults(Notification.DEFAULT_SOUND)
                    setContentTitle(
                        context.getString(R.string.a2l, count)
                    )
                    setContentText(
                        context.resources.getString(R.string.dn)
                    )
                    setAutoCancel(true)
                    setColor(context.resources.getColor(R.color.i6))
                    setSubText(
                        context.resources.getString(
                            me.jessyan.retrofiturlmanager.R.string.app_name
                        )
                    )
                    setPriority(0)
                    setGroup("ixvonex_push")
                }.build().let {
                    val notifyManager =
                        context.getSystemService(
                            Context.NOTIFICATION_SERVICE
                        ) as NotificationManager
                    // Id 10000 is fixed, so a new message notification replaces the one already
                    // shown instead of stacking.
                    notifyManager.notify(
                        10000,
                        it
                    )
                    // The shown count and time are saved only after posting; they feed the
                    // interval and same-count checks in the next call.
                    PushSettings.kvStore.putInt(
                        "key_ytb_msg_last_showed_number",
                        count
                    )
                    PushSettings.kvStore.putLong(
                        "key_ytb_msg_last_show_time",
                        System.currentTimeMillis()
                    )
                }
            }
            listener?.onFinish()
        }
    }
}
