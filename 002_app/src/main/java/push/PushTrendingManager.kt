/*
 * Loads trending items for push and stores each new one as a notification message in the local
 * message database. scheduleCheck runs a set of gates and, only when every one passes, starts
 * fetchPushTrending on an IO coroutine while holding a Wi-Fi lock and notifying the optional
 * listener. fetchPushTrending writes the request time that the next scheduleCheck reads back for
 * its interval gate.
 */
package push

import analytics.AnalyticsSdk
import app.activation2.ISpActivationDataReader
import app.binding.common.LinkItem
import app.message.dao.NTMessageEntity
import app.notify.LifecycleCallback
import common.getPrefLong
import app.push.PushSettings
import app.push.WifiWakeLockManager
import app.push2.ShowControllerConfig
import com.google.gson.Gson
import com.ixvonex.module.push_impl.db.NTMessageDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import trending.contract.TrendingLoader as ITrendingData
import io.github.prototypez.appjoint.AppJoint

class PushTrendingManager {

    var listener: LifecycleCallback? = null

    suspend fun fetchPushTrending(): Boolean {
        val trendingLoader: ITrendingData = AppJoint.service(ITrendingData::class.java)
        val trending = trendingLoader.loadTrending("push")
        // now is stored as the request time and is also the base for each message's reach time.
        var now = System.currentTimeMillis()
        AnalyticsSdk.log(
            "push",
            "type" to "reach",
        )
        // This is saved before the result is checked, so a null or empty load still restarts the
        // interval window.
        PushSettings.kvStore.putLong("key_last_request_time", now)

        // A null result, null list or empty list returns true without touching the database.
        val items = trending?.itemList?.takeIf { it.isNotEmpty() } ?: return true

        // Clears the stored messages before the new batch is saved
        NTMessageDatabase.getInstance().messageDao().deleteAll(0)

        // Each id is prefixed in place, so the lookup and the insert both use the prefixed id.
        items.forEach { item ->
            item.id = "ytb_${item.id}"

            val entity = NTMessageEntity(
                messageId = item.id,
                notificationId = -1,
                image = item.image,
                title = item.title,
                desc = item.desc,
                place = 50000,
                style = 60000,
                // Each message gets its own, strictly increasing reach time
                reachTime = ++now,
                startTime = 0L,
                endTime = Long.MAX_VALUE,
                action = "video_detail",
                actionInfo = Gson().toJson(LinkItem().also {
                    it.url = item.url
                    it.title = item.title
                }),
                vibrator = true,
                ring = true,
                status = 0
            )

            // A message whose id is already stored is left as it is and not inserted again.
            val exitedEntity = NTMessageDatabase.getInstance().messageDao().getMessageByID(item.id)

            if (exitedEntity == null) {
                // The -1 notification id is replaced by the hash of the prefixed message id.
                entity.notificationId = entity.messageId.hashCode()
                NTMessageDatabase.getInstance().messageDao().insertMessage(entity)
            }
        }
        return true
    }

    fun scheduleCheck() {
        val policy = DefaultConfig.INSTANCE
        // Delays until TIMEOUT_MILLIS has passed since the activation data update time.
        val neetToDelay =
            System.currentTimeMillis() - ISpActivationDataReader.getReader().getUpdateTime() < DefaultConfig.TIMEOUT_MILLIS
        val notNightHour = !policy.isNightHour()
        val notDailyLimit = !policy.isDailyLimitReached()
        val controllerAllowed = ShowControllerConfig().settings.isOpen
        val lastRequestTime = PushSettings.kvStore.getPrefLong("key_last_request_time")
        // Integer division counts whole minuteMillis units; with minuteMillis 60000 and
        // pushInterval 30, 1,799,999 ms gives 29 and fails.
        val timeIntervalValid =
            (System.currentTimeMillis() - lastRequestTime) / policy.minuteMillis >= ShowControllerConfig().pushInterval
        val notifyHasPermission = policy.canPostNotification()
        val pushEnabled = PushSettings.isPushEnabled()

        // Every gate must pass; otherwise nothing is launched and no request time is written.
        if (!neetToDelay && notNightHour && notDailyLimit && controllerAllowed && timeIntervalValid && notifyHasPermission && pushEnabled) {
            GlobalScope.launch(Dispatchers.IO) {
                val wifiWakeLockManager = WifiWakeLockManager()
                wifiWakeLockManager.acquireWifiLock()
                listener?.onStart()
                fetchPushTrending()
                listener?.onFinish()
                // The lock is released last, so it covers the listener callbacks and the whole
                // fetch.
                wifiWakeLockManager.releaseWifiLock()
            }
        }
    }
}
