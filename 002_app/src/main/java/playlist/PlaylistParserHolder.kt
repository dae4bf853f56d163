/*
 * Reads the restricted-mode flag and the reCAPTCHA cookie from the default shared preferences on
 * the calling thread. It then runs PlaylistOptionFetcher on Dispatchers.Default.
 */
package playlist

import android.preference.PreferenceManager
import app.lifecycle2.currentApplication
import com.ixvonex.extractor.base.ytb.model.IPlaylistOption
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.nongp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper

class PlaylistParserHolder {
    /**
     * The playlists the video can be saved to; the request runs off the main thread.
     */
    suspend fun getPlaylistOption(videoUrl: String): IPlaylistOption? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(currentApplication)
        // When the preference has never been set, restricted mode is treated as on.
        val restrictedMode = prefs.getBoolean(currentApplication.getString(R.string.youtube_restricted_mode_enabled), true)
        // getString may return null, so a missing cookie becomes an empty string.
        val reCaptchaCookie = prefs.getString(currentApplication.getString(R.string.recaptcha_cookies_key), "") ?: ""
        return withContext(Dispatchers.Default) {
            PlaylistOptionFetcher(videoUrl, restrictedMode, reCaptchaCookie).fetchPlaylistOption()
        }
    }

    companion object {
        /**
         * Set once, when the companion is first used; it is null if no service is returned or if
         * the service is not an IHotFixYtbParser, and then every fetch returns null.
         */
        val parser = HotFixProxyServiceHelper.getHotFixProxyService(258)?.run { this as? IHotFixYtbParser }
    }
}
