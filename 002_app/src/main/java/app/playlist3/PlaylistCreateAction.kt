/*
 * Reads the restricted-mode and reCAPTCHA cookie preferences, runs a create-playlist request on
 * the Default dispatcher, and reports the outcome with a toast. execute() must be called from a
 * coroutine and needs viewModel.state to be non-null, or the !! throws before any request is made.
 */
package app.playlist3

import android.preference.PreferenceManager
import android.widget.Toast
import app.lifecycle2.currentApplication
import app.lifecycle2.showToastText
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistCreateAction(
    private val viewModel: PlaylistViewModel,
    private val videoUrl: String,
    private val title: String,
    private val trackingParams: String,
) {

    suspend fun execute() {
        viewModel.state!!.apply {
            // An unset preference counts as restricted mode on.
            val restrictedMode = PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(
                currentApplication.getString(com.ixvonex.extractor.host.nongp.R.string.youtube_restricted_mode_enabled),
                true
            )
            // A missing key gives the empty default, and a stored null is also turned into an
            // empty string.
            val recaptchaCookie = PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(
                currentApplication.getString(com.ixvonex.extractor.host.nongp.R.string.recaptcha_cookies_key),
                ""
            ) ?: ""

            val result =
                withContext(Dispatchers.Default) {
                    CreatePlaylistCoroutine(
                        videoId = videoUrl,
                        title = title,
                        trackingParams = trackingParams,
                        restrictedMode = restrictedMode,
                        reCaptchaCookie = recaptchaCookie,
                    ).request()
                }

            // Only an explicit true counts as success; false and null (no parser or no response)
            // both lead to the long failure toast. Each message is formatted with the title.
            if (result == true) {
                showToastText(viewModel.app.getString(R.string.a1f, title), Toast.LENGTH_SHORT, viewModel.app)
            } else {
                showToastText(viewModel.app.getString(R.string.a1e, title), Toast.LENGTH_LONG, viewModel.app)
            }
        }
    }
}
