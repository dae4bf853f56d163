/*
 * Enqueues one periodic YtbTrendingWorker job under a fixed unique name, requiring a network
 * connection. It runs only when the config is open, push is enabled and the application instance
 * exists. After that, the scheduled flag blocks repeat attempts for the rest of the process.
 */
package app.push.schedule

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.push.PushApplication
import app.push.PushSettings
import app.push2.ShowControllerConfig
import com.ixvonex.module.push_impl.worker.YtbTrendingWorker
import java.util.concurrent.TimeUnit

internal object TrendingWorkScheduler {

    /**
     * Set only once work is enqueued and never cleared here, so a later config change has no
     * effect until the process restarts.
     */
    var scheduled = false

    fun scheduleTrendingWork() {
        if (!scheduled) {
            val pushConfig = ShowControllerConfig()
            val enabled = pushConfig.settings.isOpen && PushSettings.isPushEnabled()

            if (enabled) {
                if (PushApplication.instance != null) {
                    scheduled = true

                    // Converts minutes to milliseconds for the repeat interval: a pushInterval of
                    // 30 gives 1,800,000 ms.
                    val backoffInMillis =
                        ShowControllerConfig().pushInterval * 60 * 1000L

                    val networkConstraint =
                        Constraints
                            .Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()

                    val workData = Data.Builder()
                        .build()

                    val pushWorkRequest =
                        PeriodicWorkRequest.Builder(
                            YtbTrendingWorker::class.java, backoffInMillis, TimeUnit.MILLISECONDS
                        )
                            .setInputData(workData)
                            .setConstraints(networkConstraint)
                            .addTag("NTMessageWorker")
                            .build()

                    // KEEP leaves an already enqueued job with this name in place and drops the
                    // new request.
                    WorkManager.getInstance()
                        .enqueueUniquePeriodicWork(
                            "ProducerLooperManager",
                            ExistingPeriodicWorkPolicy.KEEP, pushWorkRequest
                        )
                }
            }
        }
    }
}
