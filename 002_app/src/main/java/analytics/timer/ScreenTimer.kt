/*
 * Logs elapsed times to the analytics SDK under the tag. Callers set startTime or resumeTime from
 * SystemClock.elapsedRealtime(), and logResume or logStart reports how long has passed since that
 * reading.
 */
package analytics.timer

import android.os.SystemClock
import app.activation2.ISpActivationDataReader
import analytics.AnalyticsSdk

abstract class ScreenTimer(@JvmField val tag: String) {

    /**
     * Both baselines default to 0, so logging before one is set reports the time since boot.
     */
    var startTime = 0L
    var resumeTime = 0L

    fun logResume() {
        val timeNow = SystemClock.elapsedRealtime()
        AnalyticsSdk.log(
            tag,
            "tm" to (timeNow - resumeTime).toString(),
            "type" to "resume"
        )
    }

    fun logStart() {
        val reader = ISpActivationDataReader.getReader()
        val firstOpen = reader.isPremium()
        val updateOpen = reader.isNewUser()
        val timeNow = SystemClock.elapsedRealtime()
        val prop = mutableListOf<Pair<String, String>>()
        prop.add("tm" to (timeNow - startTime).toString())
        // type is first when isPremium() holds, else update when isNewUser() holds, else normal;
        // last_ver is added only for update.
        prop.add("type" to when {
            firstOpen -> "first"
            updateOpen -> "update"
            else -> "normal"
        })
        if (updateOpen) {
            prop.add("last_ver" to reader.getAppVersion().toString())
        }
        AnalyticsSdk.log(tag, *prop.toTypedArray())
    }
}
