/*
 * Delays promoting services to foreground starts while the app is in the foreground, and tracks
 * them in an intent cache keyed by a random tag. startServiceCompat picks between a direct
 * foreground start and a cached plain start. restartCachedIntent and onAppBackgrounded later
 * promote cached intents to foreground starts. Every foreground start first arms
 * StartForegroundWatchdog.
 */
package compat.startforeground

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import app.anr.StartForeAnrConfig
import app.base2.App2
import app.lifecycle3.ForegroundTracker
import java.util.UUID

/**
 * StartForeground 兼容
 */
internal object StartForegroundCompat : ForegroundTracker() {
    /**
     * 将缓存的 intent 全部以前台服务方式启动，并清空缓存
     */
    override fun onAppBackgrounded() {
        // startForegroundService exists only from API 26, so below that cached intents stay in the
        // cache.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // The cache is copied and emptied before any start runs, so each cached intent is started
        // at most once.
        val cached = intentCache.toList()
        intentCache.clear()
        cached.forEach { (_: String, intent: Intent) ->
            startForegroundServiceSafely(intent)
        }
    }

    /**
     * 服务已在运行时直接以前台服务启动；否则在前台且开关打开时先缓存 intent 再普通启动
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun startServiceCompat(serviceIntent: Intent) {
        // Intents without an explicit component are dropped without being started.
        val className = serviceIntent.component?.className ?: return
        val hasAliveService = try {
            val am = App2.getApp().getSystemService(Context.ACTIVITY_SERVICE)
            (am as? ActivityManager)
                ?.getRunningServices(Integer.MAX_VALUE)
                ?.find { service -> service.service.className == className }
        } catch (e: Exception) {
            // If the lookup fails, the service is treated as not running.
            null
        }
        if (hasAliveService != null) {
            startForegroundServiceSafely(serviceIntent)
        } else {
            if (isInForeground && StartForeAnrConfig().switchEnabled) {
                // The tag travels in the intent, so restartCachedIntent can find the same cache
                // entry later.
                val intentTag = (UUID.randomUUID() ?: serviceIntent.toString()).toString()
                serviceIntent.putExtra(SFSC_INTENT_TAG, intentTag)
                intentCache.put(intentTag, serviceIntent)
                App2.getApp().startService(serviceIntent)
            } else {
                startForegroundServiceSafely(serviceIntent)
            }
        }
    }

    fun restartCachedIntent(service: Service, restartIntent: Intent?) {
        val tag = restartIntent?.getStringExtra(SFSC_INTENT_TAG)
        if (tag != null) {
            // Removing the entry means a tag is promoted only once, even if the service sees the
            // intent again.
            val cachedIntent = intentCache.remove(tag)
            if (cachedIntent != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundServiceSafely(cachedIntent)
                }
            }
        }
    }

    fun startForegroundServiceSafely(intent: Intent) {
        // The watchdog is armed before the start call, so its 5000 ms timeout counts from the
        // request.
        StartForegroundWatchdog.startForegroundService(intent)
        App2.getApp().startForegroundService(intent)
    }

    private class IntentCache : LinkedHashMap<String, Intent>() {
        /**
         * Once a 51st entry is added, the oldest tag is evicted, so at most 50 intents wait at a
         * time.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Intent>?): Boolean =
            size > 50
    }

    private const val SFSC_INTENT_TAG = "StartForegroundServiceCompat#IntentTagKey"
    private val intentCache = IntentCache()
}
