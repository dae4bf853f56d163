/*
 * Adapts the analytics SDK to the manager interface, forwarding each call unchanged; track also
 * passes its numeric value along.
 */
package app.analytics2

import analytics.AnalyticsSdk as Analytics
import app.analytics.LanvoTixManager

/**
 * [Impl LanvoTixManager]
 *
 */
class AnalyticsBridge : LanvoTixManager {
    override fun track(actionCode: String, value: Int, vararg pairs: Pair<String, String>) {
        Analytics.logWithCode(actionCode, value, *pairs)
    }

    override fun log(actionCode: String, vararg pairs: Pair<String, String>) {
        Analytics.log(actionCode, *pairs)
    }
}
