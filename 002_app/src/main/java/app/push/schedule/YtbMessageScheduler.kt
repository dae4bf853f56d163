/*
 * Schedules and cancels a periodic YtbMessageWorker job under the unique name "YtbMessageWorker".
 * Loading the object registers LoginStateObserver when logins are supported, and that observer
 * calls cancelMessageWork and scheduleMessageWork on login changes. The periodicWorkScheduled flag
 * stops repeat enqueues until a cancel clears it, so a cancel must come before a reschedule can
 * take effect.
 */
package app.push.schedule

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.login2.LoginService
import app.push.PushApplication
import app.push.PushSettings
import app.push2.YtbMessageConfig
import com.ixvonex.module.push_impl.worker.YtbMessageWorker
import java.util.concurrent.TimeUnit

internal object YtbMessageScheduler {

    var periodicWorkScheduled = false

    init {
        // Reset and reschedule the message work whenever the login state changes
        if (LoginService.isSupported) {
            if (!LoginService.isSupported) {
                throw RuntimeException("Logins are not supported")
            }
            @Suppress("UNCHECKED_CAST")
            LoginService.service.addListener(LoginStateObserver as androidx.lifecycle.Observer<app.login2.LoginEvent>)
        }
    }

    fun scheduleMessageWork() {
        if (!periodicWorkScheduled) {
            val ytbMessageConfig = YtbMessageConfig()
            val enabled = ytbMessageConfig.settings.isOpen && PushSettings.isYtbMsgEnabled()

            if (enabled) {
                // Turns the config's pushInterval in minutes into the repeat period: 60 gives
                // 3,600,000 ms.
                val backoffInMillis =
                    YtbMessageConfig().settings.pushInterval * 60 * 1000L

                val networkConstraint =
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()

                val workData = Data.Builder()
                    .build()

                val ytbMsgWorkRequest = PeriodicWorkRequest.Builder(
                    YtbMessageWorker::class.java, backoffInMillis, TimeUnit.MILLISECONDS
                ).setInputData(workData)
                    .setConstraints(networkConstraint)
                    .addTag("YtbMessageRequest")
                    .build()

                // With KEEP, an existing job under this name stays and this request is dropped;
                // the name matches the one cancelMessageWork cancels.
                WorkManager.getInstance().enqueueUniquePeriodicWork(
                    "YtbMessageWorker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    ytbMsgWorkRequest
                )

                // Set only when work was enqueued; if the feature is off, later calls try again.
                periodicWorkScheduled = true
            }
        }
    }

    fun runMessageWorkerNow() {
        YtbMessageWorker.scheduleIfEligible()
    }

    fun cancelMessageWork() {
        // Without an application instance nothing is cancelled, but the flag below is still
        // cleared.
        PushApplication.instance?.let {
            WorkManager.getInstance(it).cancelUniqueWork("YtbMessageWorker")
        }

        periodicWorkScheduled = false
    }
}
