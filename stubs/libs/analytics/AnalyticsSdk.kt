/*
 * Stand-in for the analytics SDK the app reports its events through (its classes reach the code
 * under renamed packages; no registry serves it). Events are kept in memory, newest last, and
 * written to the log; nothing leaves the machine.
 */
package analytics

import android.util.Log

object AnalyticsSdk {

    /** Every event reported since start, with its parameters. */
    @JvmStatic
    val events: MutableList<Pair<String, Map<String, String?>>> = java.util.Collections.synchronizedList(mutableListOf())

    /** The pairs every event carries (the app's version, country and so on), set at start. */
    @JvmStatic
    var commonPairs: List<Pair<String, String?>> = emptyList()

    @JvmStatic
    fun log(event: String, vararg params: Pair<String, String?>) {
        events.add(event to (commonPairs + params).toMap())
        Log.i("AnalyticsSdk", "$event ${params.toMap()}")
    }

    /** Like log, kept for the given percentage of calls only (sampled events). */
    @JvmStatic
    fun log(event: String, percent: Int, vararg params: Pair<String, String?>) {
        if (kotlin.random.Random.nextInt(100) < percent) log(event, *params)
    }

    /** A diagnostic event (such as a failed write), logged like any other. */
    @JvmStatic
    fun trace(event: String, vararg params: Pair<String, String?>) {
        log(event, *params)
    }

    /** Like log, with the parameters as an array. */
    @JvmStatic
    fun track(event: String, params: Array<out Pair<String, String?>>) {
        log(event, *params)
    }

    /** Whether the SDK can reach its server: the device has a connected network. */
    @JvmStatic
    fun isAvailable(context: android.content.Context): Boolean {
        val manager = context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** An event with a numeric value (a count or a duration), logged with the value first. */
    @JvmStatic
    fun logWithCode(event: String, value: Int, vararg params: Pair<String, String?>) {
        log(event, "value" to value.toString(), *params)
    }

    /** The SDK's tracker object: track logs the event with its parameters as an array. */
    object EventTracker {
        @JvmStatic
        fun track(event: String, vararg params: Pair<String, String?>) {
            log(event, *params)
        }

        @JvmStatic
        @JvmName("trackArray")
        fun track(event: String, params: Array<out Pair<String, String?>>) {
            log(event, *params)
        }

        /** Whether events of the given type are tracked: the stand-in tracks every type. */
        @JvmStatic
        fun isTracking(context: android.content.Context, type: Int): Boolean = true

        /** The lines of an upload batch joined into one text. */
        @JvmStatic
        fun joinLines(lines: List<String>, separator: String): String = lines.joinToString(separator)

        /** The batch as it travels: the SDK's own cipher is not known here, so Base64 of its UTF-8. */
        @JvmStatic
        fun encrypt(text: String): String =
            android.util.Base64.encodeToString(text.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)
    }

    /**
     * The probability (0-100) of the first entry of the matcher for the action whose parameters all
     * stand among the pairs; null when none matches.
     */
    @JvmStatic
    fun matchProbability(matcher: app.probability.ListenerRegistry, actionCode: String,
                         pairs: Array<out Pair<String, String?>>): Int? =
        matcher.probabilities.firstOrNull { prob ->
            prob.actionCode == actionCode && prob.params.orEmpty().all { (k, v) -> pairs.any { it.first == k && it.second == v } }
        }?.probability

    /** A list the own server's config holds under the group and key, as the array type; null when absent. */
    @JvmStatic
    fun <T> fetchList(group: String, key: String, type: Class<Array<T>>): Array<T>? =
        app.config.ConfigCenter.getInstance().getConfig(group, key)?.let { com.google.gson.Gson().fromJson(it, type) }

    /** Like log, with a common parameter (such as the login key) first. */
    @JvmStatic
    fun trackEvent(event: String, common: Pair<String, String?>, vararg params: Pair<String, String?>) {
        log(event, common, *params)
    }
}
