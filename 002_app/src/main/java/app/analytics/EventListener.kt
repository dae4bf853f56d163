package app.analytics

import analytics.AnalyticsSdk

/**
 * Reports events of one area to the analytics SDK; probLog keeps an event only for the given
 * percentage of calls.
 */
interface EventListener {

    fun log(actionCode: String, vararg pairs: Pair<String, String>) {
        AnalyticsSdk.log(actionCode, *pairs)
    }

    fun probLog(actionCode: String, probability: Int, vararg pairs: Pair<String, String>) {
        AnalyticsSdk.log(actionCode, probability, *pairs)
    }
}
