/*
 * Holds what a history request needs: the current history, the parser service, and the
 * restricted-mode flag and recaptcha cookie from default shared preferences. The flag and cookie
 * are read once, when the manager is built, so later preference changes are not seen.
 */
package app.history2

import android.preference.PreferenceManager
import app.lifecycle2.currentApplication
import com.ixvonex.extractor.base.ytb.model.IHistory
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R

class HistoryManager {
    var history: IHistory? = null

    interface ClearListener {
        fun onCleared(result: Boolean)
    }

    val restrictedModeKey =
        currentApplication.getString(R.string.youtube_restricted_mode_enabled)
    val restrictedModeEnabled = PreferenceManager.getDefaultSharedPreferences(currentApplication)
        .getBoolean(restrictedModeKey, true)
    val recaptchaCookiesKey =
        currentApplication.getString(R.string.recaptcha_cookies_key)
    /**
     * A missing or null stored cookie becomes an empty string.
     */
    val recaptchaCookie =
        PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getString(recaptchaCookiesKey, "") ?: ""
    /**
     * This is null when the service is not an IHotFixYtbParser.
     */
    val historyParser =
        HotFixProxyServiceHelper.getHotFixProxyService(
            258
        ) as? IHotFixYtbParser
}
