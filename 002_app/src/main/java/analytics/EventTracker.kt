/*
 * Sends analytics events as string key/value pairs under the "analyse" action to
 * AnalyticsSdk.EventTracker.track. Download events go out in a single call. Play events come in
 * pairs: trackWithId stores the start time, source and refer for an id, and trackById removes that
 * entry to report the elapsed milliseconds. activeEvents is the only state the two play calls
 * share.
 */
package analytics

import android.os.SystemClock
import app.analytics.EventListener
import app.lanvotix.api.IAnalyseLanvoTix as LanvoTixService
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class EventTracker : LanvoTixService, EventListener {
    /**
     * Keyed by id.toString(), so a null id uses the key "null". Each value holds the
     * elapsedRealtime at begin, then source, then refer.
     */
    private val activeEvents = ConcurrentHashMap<String, Triple<Long, String, String>>()

    override fun buildKeyParams(type: String): Pair<String, String> {
        return Pair("type", type)
    }

    override fun getTimedParams(elapsed: Long): Pair<String, String> {
        return Pair("time", elapsed.toString())
    }

    override fun trackEvent(source: String?, vararg pairs: Pair<String, String>) {
        sendAnalyse(
            "analyse",
            createSceneParam("download"),
            createSourceParam(source),
            *pairs
        )
    }

    override fun trackWithId(id: UUID?, source: String?, refer: String?, vararg pairs: Pair<String, String>) {
        activeEvents[id.toString()] = Triple(SystemClock.elapsedRealtime(), source.toString(), refer.toString())
        sendAnalyse(
            "analyse",
            createSceneParam("play"),
            buildKeyParams("begin"),
            createSourceParam(source),
            Pair("refer", refer.toString()),
            *pairs
        )
    }

    override fun trackById(id: UUID?, vararg pairs: Pair<String, String>) {
        val info = activeEvents.remove(id.toString())
        // If there was no begin for this id, or it already ended, elapsed is -1 and source and
        // refer are sent as "null". For example, a begin at 10000 ms and an end at 12500 ms give
        // 2500.
        val elapsed = if (info != null) SystemClock.elapsedRealtime() - info.first else -1L

        sendAnalyse(
            "analyse",
            createSceneParam("play"),
            createSourceParam(info?.second),
            Pair("refer", info?.third.toString()),
            getTimedParams(elapsed),
            *pairs
        )
    }


    fun createSceneParam(scene: String): Pair<String, String> {
        return Pair("scene", scene)
    }

    fun createSourceParam(source: String?): Pair<String, String> {
        return Pair("source", source.toString())
    }

    fun sendAnalyse(actionCode: String, vararg pairs: Pair<String, String>) {
        AnalyticsSdk.EventTracker.track(actionCode, *pairs)
    }

}
