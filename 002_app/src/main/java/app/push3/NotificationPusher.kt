package app.push3

import app.activation2.ISpActivationDataReader
import app.databinding.base.loadBitmap
import app.kv.getLong
import app.notify.LifecycleCallback
import app.notify.PopupGate
import app.notifycheck.NotificationChecker
import app.push.PushApplication
import app.push.PushSettings
import app.push2.ShowControllerConfig
import app.push4.showPushNotification
import com.ixvonex.module.push_impl.db.NTMessageDatabase
import com.ixvonex.module.push_interface.NTMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import yt.Logger

class NotificationPusher : PopupGate {
    var callback: LifecycleCallback? = null

    override fun showNotification() {
        val policyLimiter = WatchLaterManager.popupPolicy

        val snapshot = ISpActivationDataReader.COMPANION.reader
        val lastUpdateMs = snapshot.updateTime
        // A future updateTime gives a negative elapsed value, which is below minInterval, so
        // nothing is shown.
        val elapsedSinceUpdate = System.currentTimeMillis() - lastUpdateMs
        
        if (elapsedSinceUpdate < WatchLaterManager.minInterval
            || policyLimiter.isNightHour()
            || policyLimiter.isDailyLimitReached()
        ) return

        val lastShowTime = PushSettings.kvStore.getLong("key_last_show_time")
        // Elapsed time is in minutes. For example, 600000 ms with 60000 ms per minute gives 10,
        // compared against pushInterval.
        val elapsedSinceLastShow = (System.currentTimeMillis() - lastShowTime) / policyLimiter.minuteMillis
        if (elapsedSinceLastShow < ShowControllerConfig().pushInterval) return

        // Cheap gates run first, then the permission and user setting checks, all before any
        // database or network work starts.
        if (!NotificationChecker.canPostNotification() || !PushSettings.isPushEnabled()) return

        // 取出当前时间有效的最早一条消息并展示
        GlobalScope.launch(Dispatchers.IO) {
            callback?.onStart()
            NTMessageDatabase.getInstance().messageDao().loadLastestMsg(
                System.currentTimeMillis()
            )?.let {
                // Fields are copied across by position, not by name, so the pairings must stay as
                // they are when either class changes.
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

                PushApplication.instance?.let { ctx ->
                    try {
                        val bmp = ctx.loadBitmap(cachedMessage.title)
                        GlobalScope.launch(Dispatchers.IO) {
                            showPushNotification(bmp, ctx, cachedMessage)
                        }
                    } catch (e: Exception) {
                        Logger.error(e)
                        GlobalScope.launch(Dispatchers.IO) {
                            showPushNotification(null, ctx, cachedMessage)
                        }
                    }
                }
            }

            // onFinish runs even when no message is valid, but it can run before the inner
            // launches finish showing the notification.
            callback?.onFinish()
        }
    }
}
