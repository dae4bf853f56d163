/*
 * Decides whether to post one cached push notification and, if so, posts it off the main thread.
 * showPushIfNeeded passes a chain of early-return gates: activation data age, night hours, daily
 * cap, minimum interval since the last show, then the two enable checks. It then loads the message
 * that loadLastestMsg returns for the current time and hands it, with an optional bitmap, to
 * ShowPushNotificationTask.
 */
package app.push3

import app.activation2.ISpActivationDataReader
import app.databinding.base.ImageLoader
import common.getPrefLong
import app.notify.LifecycleCallback
import notify.NotificationHandler as PopupGate
import push.DefaultConfig
import app.push.PushApplication
import app.push.PushSettings
import app.push2.ShowControllerConfig
import app.push4.ShowPushNotificationTask
import com.ixvonex.module.push_impl.db.NTMessageDatabase
import com.ixvonex.module.push_interface.NTMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

class NotificationPusher : PopupGate {
    /**
     * Read inside the background coroutine, so set it before calling showPushIfNeeded.
     */
    var callback: LifecycleCallback? = null

    override fun showPushIfNeeded() {
        val policyLimiter = DefaultConfig.INSTANCE

        val snapshot = ISpActivationDataReader.getReader()
        val lastUpdateMs = snapshot.getUpdateTime()
        val elapsedSinceUpdate = System.currentTimeMillis() - lastUpdateMs
        
        // Nothing is shown while the activation data was updated less than TIMEOUT_MILLIS ago. For
        // example, with TIMEOUT_MILLIS at 60000 and an update 30000 ms ago, it returns.
        if (elapsedSinceUpdate < DefaultConfig.TIMEOUT_MILLIS
            || policyLimiter.isNightHour()
            || policyLimiter.isDailyLimitReached()
        ) return

        val lastShowTime = PushSettings.kvStore.getPrefLong("key_last_show_time")
        // Integer division by minuteMillis truncates: 119000 ms at 60000 per unit gives 1, which
        // is then compared with pushInterval.
        val elapsedSinceLastShow = (System.currentTimeMillis() - lastShowTime) / policyLimiter.minuteMillis
        if (elapsedSinceLastShow < ShowControllerConfig().pushInterval) return

        // Both canPostNotification and isPushEnabled must be true.
        if (!policyLimiter.canPostNotification() || !PushSettings.isPushEnabled()) return

        // 取出当前时间有效的最早一条消息并展示
        GlobalScope.launch(Dispatchers.IO) {
            // Fires on the IO thread before the database lookup.
            callback?.onStart()
            // A null result skips posting, but onFinish still runs.
            NTMessageDatabase.getInstance().messageDao().loadLastestMsg(
                System.currentTimeMillis()
            )?.let {
                val cachedMessage = NTMessage().apply {
                    messageId = it.messageId
                    priority = it.notificationId
                    title = it.image
                    body = it.title
                    imageUrl = it.desc
                    category = it.place
                    channelId = it.style
                    createdTime = it.reachTime
                    expireTime = it.startTime
                    scheduleTime = it.endTime
                    targetUrl = it.action
                    extra = it.actionInfo
                    read = it.vibrator
                    clicked = it.ring
                }

                // Without an application instance, nothing is posted.
                PushApplication.instance?.let { ctx ->
                    try {
                        // The bitmap is loaded synchronously here, and any exception falls back to
                        // posting without an image.
                        val bmp = ImageLoader.loadBitmap(ctx, cachedMessage.title)
                        // Posting runs in a separate coroutine, so onFinish can fire before the
                        // task completes.
                        GlobalScope.launch(Dispatchers.IO) {
                            ShowPushNotificationTask(bmp, ctx, cachedMessage).run()
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        GlobalScope.launch(Dispatchers.IO) {
                            ShowPushNotificationTask(null, ctx, cachedMessage).run()
                        }
                    }
                }
            }

            callback?.onFinish()
        }
    }
}
