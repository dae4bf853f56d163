/*
 * Stores the last value recorded per domain and overall, and reports it advanced by monotonic time
 * since recording; a null domain asks for the overall one.
 */
package app.timing

import android.os.SystemClock
import network.CountService

object DomainTimestamps : CountService {
    private val timestamps = mutableMapOf<String, Pair<Long, Long>>()
    private var lastTimestamp: Pair<Long, Long>? = null

    override fun queryCount(domain: String?): Long? {
        return (if (domain == null) lastTimestamp else timestamps[domain])?.let {
            // For example, value 1000 recorded at elapsed 500 and queried at elapsed 800 gives
            // 1300.
            it.first + (SystemClock.elapsedRealtime() - it.second)
        }
    }

    @Synchronized
    fun recordTimestamp(domain: String, value: Long) {
        val elapsed = SystemClock.elapsedRealtime()
        lastTimestamp = value to elapsed
        timestamps[domain] = value to elapsed
    }
}
