/*
 * Builds key/value pairs for a download event and logs them under the event name "download".
 */
package app.analytics.report

import app.analytics4.ActionTracker
import analytics.AnalyticsSdk as EventLogger

object DownloadTracker : ActionTracker {
    @JvmStatic
    fun typeParam(type: String): Pair<String, String> = "type" to type
    @JvmStatic
    fun sourceParam(source: String?): Pair<String, String> = "source" to source.toString()

    @JvmStatic
    fun reportDownload(params: MutableList<Pair<String, String>>, vararg pairs: Pair<String, String>) {
        // Appends to the caller's list, so the pairs stay in it after the call.
        params += pairs
        EventLogger.log("download", *params.toTypedArray())
    }
}
