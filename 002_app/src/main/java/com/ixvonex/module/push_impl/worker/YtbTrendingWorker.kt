/*
 * WorkManager worker that asks a shared PushTrendingManager to schedule a check on each run and
 * reports success without waiting for it. The companion object creates the manager and a
 * NotificationPusher once per process. Its init block points the manager's listener at a callback
 * whose onFinish calls showPushIfNeeded on that pusher.
 */
package com.ixvonex.module.push_impl.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notify.LifecycleCallback
import notify.NotificationHandler
import push.PushTrendingManager
import app.push3.NotificationPusher

internal class YtbTrendingWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    companion object {
        val trendingRegistry = PushTrendingManager()
        val trendingStore: NotificationHandler = NotificationPusher()

        private val listener = object : LifecycleCallback {
            override fun onFinish() {
                trendingStore.showPushIfNeeded()
            }

            override fun onStart() {

            }
        }

        init {
            trendingRegistry.listener = listener
        }
    }

    override fun doWork(): Result {
        trendingRegistry.scheduleCheck()
        return Result.success()
    }
}
