/*
 * Runs one request that adds a video to a playlist or removes it, then reports the outcome.
 * execute reads the restricted-mode flag and the reCAPTCHA cookies from default preferences and
 * sends the request on a background dispatcher. Back on the caller's context it shows a toast.
 * Only on success does it publish the id and the direction through the view model's
 * playlistResult.
 */
package app.playlist3

import android.preference.PreferenceManager
import app.lifecycle2.showToastText
import app.lifecycle2.currentApplication
import com.ixvonex.extractor.base.ytb.model.IPlaylistOptionItem
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlaylistToggleTask(
    private val viewModel: PlaylistViewModel,
    private val endpoint: IPlaylistOptionItem.IServiceEndpoint,
    private val isAdd: Boolean,
    private val name: String,
    private val id: String
) {
    suspend fun execute() {
        // Restricted mode is treated as on when the preference was never written.
        val isRestrictedMode = PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getBoolean(currentApplication.getString(com.ixvonex.extractor.host.nongp.R.string.youtube_restricted_mode_enabled), true)
        val recaptchaCookies = PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getString(currentApplication.getString(com.ixvonex.extractor.host.nongp.R.string.recaptcha_cookies_key), "")
            ?: ""
        // Only a true result counts as success. Any other value shows the failure toast and leaves
        // playlistResult untouched.
        if (withContext(Dispatchers.Default) {
            VideoPlaylistCoroutine(
                endpoint, isRestrictedMode, recaptchaCookies
            ).request()
        } == true) {
            showToastText(viewModel.app.getString(
                if (isAdd) R.string.a1_ else R.string.a1i,
                name
            ), 0, viewModel.app)
            viewModel.playlistResult.value = id to isAdd
        } else {
            showToastText(viewModel.app.getString(
                if (isAdd) R.string.a19 else R.string.a1h, name
            ), 1, viewModel.app)
        }
    }
}
