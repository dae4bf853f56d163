package app.analytics4

import analytics.AnalyticsSdk

/**
 * Something that reports analytics events; trackEvent sends one with its parameters.
 */
interface ActionTracker {
    fun trackEvent(actionCode: String, vararg pairs: Pair<String, String?>) {
        AnalyticsSdk.log(actionCode, *pairs)
    }
}
