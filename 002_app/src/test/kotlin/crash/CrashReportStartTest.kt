package crash

import app.activation2.ISpActivationDataReader
import analytics.AnalyticsSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartApp
import android.content.Context

/**
 * Crash reporting at start: the app's start initialises the crash SDK (ReportHelper, the
 * ModuleBridge) with the app's data, the main screen hands it the device's user id, and an
 * uncaught exception then becomes a report carrying both and the storage sizes
 * (StorageInfoCollector). The start's analytics report sets the pairs every event carries.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportStartTest {
    @Test
    fun anUncaughtExceptionAfterTheStartIsReportedWithTheAppsData() {
        StartApp.launch("")
        val reader = ISpActivationDataReader.getReader()
        for (i in 0 until 100) {
            if (reader.getUserId().isNotEmpty()) break
            StartApp.settle()
        }
        assertTrue(reader.getUserId().isNotEmpty())
        // the start's report (AnalyticsReporter) gives every later event the app's version
        assertEquals("2.7.0.11", AnalyticsSdk.events.last().second["ver"])
        // the next start of the main screen knows the device's id
        StartApp.launch("")

        val error = IllegalStateException("boom")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)

        val dir = RuntimeEnvironment.getApplication().getDir("bugly", Context.MODE_PRIVATE)
        val report = dir.listFiles()!!.single { it.name.startsWith("crash_") }.readText()
        for (line in listOf("user: ${reader.getUserId()}", "deviceInfo: density=", "version: 20700011",
                "time.collectDbSize: ", "files.apk: ", "java.lang.IllegalStateException: boom")) {
            assertTrue(report, report.contains(line))
        }
    }
}
