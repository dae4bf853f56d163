/*
 * Watches each foreground service start: startForegroundService posts a timeout report and a
 * main-thread dump to a lazily created worker handler. onStartForeground cancels both messages
 * through the service's token. The handler is built by HandlerInitializer on first use, and
 * WatchdogCallback handles the messages.
 */
package compat.startforeground

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import logging.Logger

/**
 * StartForegroundService 监控器
 *
 * 1、当startForegroundService后，必须在5s内调用startForeground，超时则上报
 * 2、当startForegroundService后，监控开发者是否存在主线程堵塞
 */
internal object StartForegroundWatchdog {

    class ServiceToken(val serviceName: String)

    private val handlerLazy = lazy(HandlerInitializer)
    internal var workerThread: HandlerThread? = null

    private val serviceTokenMap: HashMap<String, ServiceToken> = HashMap()

    @JvmStatic
    fun startForegroundService(intent: Intent) {
        Logger.tag("AnrWatchDog").i("startForegroundService, intent: %s", intent)
        val service = intent.component?.className ?: return
        // There is one token per service class name, reused on later starts. This lets
        // onStartForeground remove every pending message for that service, including ones from
        // repeated starts.
        val token = serviceTokenMap.getOrPut(service) {
            ServiceToken(service)
        }
        val timeoutMsg = handler.obtainMessage(MSG_REPORT_FOREGROUND_SERVICE_TIMEOUT, token)
        handler.sendMessageDelayed(timeoutMsg, CHECK_START_FOREGROUND_MILLIS.toLong())
        // arg1 carries the 5000 ms budget, and WatchdogCallback uses it to count down the repeated
        // dumps.
        val dumpMsg = handler.obtainMessage(MSG_DUMP_MAIN_THREAD, CHECK_START_FOREGROUND_MILLIS, 0, token)
        handler.sendMessageDelayed(dumpMsg, DUMP_CHECK_INTERVAL.toLong())
    }

    @JvmStatic
    fun onStartForeground(serviceName: String) {
        Logger.tag("AnrWatchDog").i("startForeground, service: %s", serviceName)
        val token = serviceTokenMap[serviceName] ?: return
        // This removes all messages whose obj is this token, meaning both the timeout and any
        // pending dump.
        handler.removeCallbacksAndMessages(token)
    }

    @JvmStatic
    fun stopServiceFor(intent: Intent) {
        val service = intent.component?.className ?: return
        stopService(service)
    }

    @JvmStatic
    fun stopService(serviceName: String) {
        Logger.tag("AnrWatchDog").i("stopService, service: %s", serviceName)
    }

    @JvmStatic
    fun reportNetworkOnMainThread() {
        Looper.getMainLooper().apply {
            // The report fires only when the caller is on the main thread.
            if (this.thread == Thread.currentThread()) {
                Logger.tag("StrictMode").report(IllegalStateException("call network io on main thread"))
            }
        }
    }

    val handler: Handler by handlerLazy

    internal const val MSG_REPORT_FOREGROUND_SERVICE_TIMEOUT = 1
    internal const val MSG_DUMP_MAIN_THREAD = MSG_REPORT_FOREGROUND_SERVICE_TIMEOUT + 1
    internal const val CHECK_START_FOREGROUND_MILLIS: Int = 5000
    internal const val DUMP_CHECK_INTERVAL: Int = 1000
}
