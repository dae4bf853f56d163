/*
 * Dispatcher that logs each dispatch as a "watch_later" analytics event carrying the type and
 * scene as two key-value pairs.
 */
package tracking.watchlater

import analytics.AnalyticsSdk
import app.actions2.ActionDispatcher

class WatchLaterTracker : ActionDispatcher {
    override fun dispatch(scene: String, type: String) {
        val pairs = arrayOf(
            "type" to type,
            "scene" to scene)
        AnalyticsSdk.log("watch_later", *pairs)
    }
}
