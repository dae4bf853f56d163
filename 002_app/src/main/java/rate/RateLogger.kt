/*
 * Reports rating results and rating popups to analytics, tagging both events with scene, which
 * callers set before logging.
 */
package rate

import analytics.AnalyticsSdk

class RateLogger : ReviewCallback {

    var scene: String = ""

    override fun onResult(pkg: String, link: String, result: Boolean) {
        AnalyticsSdk.log("rate_action",
            "scene" to scene,
            "pkg" to pkg,
            "link" to link,
            "result" to result.toString())
    }

    /**
     * The star count is sent as text.
     */
    fun logRatePopup(type: String, rate: Int) {
        AnalyticsSdk.log("rate_popup",
            "scene" to scene,
            "type" to type,
            "star" to rate.toString())
    }

}
