/*
 * Creates and starts the watchdog worker thread, and returns a Handler on that thread's looper
 * whose messages WatchdogCallback handles.
 */
package compat.startforeground

import android.os.Handler
import android.os.HandlerThread

internal object HandlerInitializer : Function0<Handler> {
    override fun invoke(): Handler {
        // The thread has to be started before its looper is read, because a thread that has not
        // started has no looper.
        StartForegroundWatchdog.workerThread = HandlerThread("AppAnrWatchDog").apply {
            start()
        }
        return Handler(StartForegroundWatchdog.workerThread!!.looper, WatchdogCallback)
    }
}
