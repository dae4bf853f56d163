package stats

import analytics.AnalyticsSdk
import android.content.Intent
import app.analytics.ConfigProvider

/**
 * The app's start and resume events, each with the page or push that brought the user in.
 */
class AppStatistics private constructor() {

    fun reportStartup() {
        AnalyticsSdk.log("app_start", "from" to from())
    }

    fun doStatisticsAppResume(intent: Intent?) {
        AnalyticsSdk.log("app_resume", "from" to from())
    }

    /**
     * A new intent counts as a resume only when it is not the one already shown.
     */
    fun doStatisticsAppResume(previous: Intent?, intent: Intent?) {
        if (intent != null && intent !== previous) doStatisticsAppResume(intent)
    }

    private fun from() = ConfigProvider.launchTransmit?.getFrom() ?: "launcher"

    companion object {
        private val instance = AppStatistics()

        fun get() = instance
    }
}
