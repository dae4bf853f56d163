/*
 * Runs on the watchdog thread and handles the two message kinds that StartForegroundWatchdog posts
 * for a service token. Dump messages repeat about once a second until the budget in arg1 is used
 * up. A timeout message reports the failure and cancels the token's remaining messages.
 */
package compat.startforeground

import android.os.Handler
import android.os.Looper
import android.os.Message
import analytics.AnalyticsSdk
import logging.Logger

/**
 * 处理 startForeground 超时上报，以及等待期间的主线程堆栈 dump
 */
internal object WatchdogCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            StartForegroundWatchdog.MSG_DUMP_MAIN_THREAD -> {
                val token = msg.obj as StartForegroundWatchdog.ServiceToken
                // Each pass subtracts 1000 ms: a first dump with arg1 5000 leaves 4000, and passes
                // roughly every second follow until the remainder reaches 0, giving up to five
                // dumps.
                val restMillis = msg.arg1 - StartForegroundWatchdog.DUMP_CHECK_INTERVAL
                Logger.d(
                    "MSG_DUMP_MAIN_THREAD dump, restMillis: %d", restMillis
                )
                val targetThread: Thread = Looper.getMainLooper().thread
                val stackTrace = targetThread.stackTrace
                val exception = IllegalStateException("DumpMainThread")
                    .apply {
                        // The exception carries the main thread's current stack, so the log shows
                        // where the main thread was while waiting.
                        this.stackTrace = stackTrace
                    }
                Logger.tag("AnrWatchDog").w(
                    exception,
                    "want startFgService(%s), what are u doing?",
                    token.serviceName
                )
                if (restMillis > 0) {
                    // A copy is needed because the Handler recycles the message it is dispatching
                    // once handling returns.
                    val retryMsg = Message.obtain(msg).apply {
                        arg1 = restMillis
                    }
                    StartForegroundWatchdog.handler.sendMessageDelayed(
                        retryMsg,
                        StartForegroundWatchdog.DUMP_CHECK_INTERVAL.toLong()
                    )
                }
            }
            StartForegroundWatchdog.MSG_REPORT_FOREGROUND_SERVICE_TIMEOUT -> {
                val token = msg.obj as StartForegroundWatchdog.ServiceToken
                Logger.d(
                    "MSG_REPORT_FOREGROUND_SERVICE_TIMEOUT service: %s", token.serviceName
                )
                Logger.tag("AnrWatchDog").w(
                    "Timeout to startForegroundService(%s)",
                    token.serviceName
                )
                AnalyticsSdk.log("start_fore", "type" to "timeout")
                // Any dump still queued for this service is dropped after the timeout report.
                StartForegroundWatchdog.handler.removeCallbacksAndMessages(token)
            }
        }
        // Returning true marks every message as handled, so the Handler's own handleMessage is not
        // called.
        return true
    }
}
