/*
 * WorkManager worker that, on each run, starts a background action on a shared MessageCountUpdater
 * when the user and settings allow it. The companion object creates that updater and one
 * ShowNotificationHandler once per process. Its init block makes the updater's finish callback
 * call showPushIfNeeded. doWork reports success immediately, and the action runs on an IO
 * coroutine outside the worker's lifetime.
 */
package com.ixvonex.module.push_impl.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.login2.LoginService
import app.defaults.ShowNotificationHandler
import messaging.MessageCountUpdater
import messaging.ReleaseWifiLockAction
import messaging.ShowDateChecker
import app.notify.LifecycleCallback
import notify.NotificationHandler
import app.push.PushSettings
import app.push2.YtbMessageConfig

internal class YtbMessageWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        private val messageRegistry = MessageCountUpdater()
        private val messageStore: NotificationHandler = ShowNotificationHandler()

        /**
         * onFinish asks messageStore to show a push if needed, and onStart does nothing.
         */
        private val listener = object : LifecycleCallback {
            override fun onFinish() {
                messageStore.showPushIfNeeded()
            }

            override fun onStart() {

            }
        }

        init {
            messageRegistry.callback = listener
        }

        /**
         * All seven checks must pass: login support, a logged-in user, the push setting, the
         * config's open flag, not night hours, the daily limit not reached, and notification
         * posting allowed. && stops at the first failure. The function returns true whether or not
         * anything was launched.
         */
        fun scheduleIfEligible(): Boolean {
            val allowUpdate =
                LoginService.isSupported && LoginService.isLoggedIn && PushSettings.isYtbMsgEnabled() && YtbMessageConfig().settings.isOpen && !ShowDateChecker.isNightHour() && !ShowDateChecker.isDailyLimitReached() && ShowDateChecker.canPostNotification()
            // Fetch messages in the background only when every condition allows it
            if (allowUpdate) {
                // Fire-and-forget: GlobalScope is not tied to the worker, so stopping the worker
                // does not cancel this coroutine.
                GlobalScope.launch(start = CoroutineStart.DEFAULT, context = Dispatchers.IO) {
                    // Updates the message count under the Wi-Fi lock.
                    ReleaseWifiLockAction(messageRegistry).execute()
                }
            }
            return true
        }
    }

    /**
     * Reports success even when the checks blocked the launch.
     */
    override fun doWork(): Result {
        scheduleIfEligible()
        return Result.success()
    }
}
