/*
 * Logs settings events to the analytics SDK under the name "settings", each with a scene naming
 * the setting and a type supplied by the caller.
 */
package app.tracking

import app.analytics4.ActionTracker
import analytics.AnalyticsSdk as Analytics

object SettingsTracker : ActionTracker {

    fun trackHistorySetting(type: String) {
        logSettingsEvent("scene" to "history_setting", "type" to type)
    }


    fun trackPushSetting(type: String) {
        logSettingsEvent("scene" to "push_setting", "type" to type)

    }

    fun trackQuickSearch(type: String) {
        logSettingsEvent("scene" to "quick_search", "type" to type)
    }


    fun trackYtbMsgPushSetting(type: String) {
        logSettingsEvent("scene" to "ytb_msg_push_setting", "type" to type)
    }

    /**
     * Every public method passes exactly two pairs, scene first and then type; the spread forwards
     * them as varargs.
     */
    private fun logSettingsEvent(vararg params: Pair<String, String>) {
        Analytics.log("settings", *params)
    }
}
