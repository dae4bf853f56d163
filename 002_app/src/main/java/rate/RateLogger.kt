package rate

import app.analytics.LanvoTixManager

class RateLogger : ReviewCallback {

    /**
     * Set scene before logging, otherwise events go out with an empty scene.
     */
    var scene: String = ""

    override fun logRateAction(pkg: String, link: String, result: Boolean) {
        LanvoTixManager.get().log("rate_action",
            "scene" to scene,
            "pkg" to pkg,
            "link" to link,
            "result" to result.toString())
    }

    /**
     * rate is sent as text under the "star" key.
     */
    fun logRatePopup(type: String, rate: Int) {
        LanvoTixManager.get().log("rate_popup",
            "scene" to scene,
            "type" to type,
            "star" to rate.toString())
    }

}
