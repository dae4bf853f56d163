/*
 * Asks the shared hot-fix parser to like the playlist in PlaylistState.playlistInfo and, on a 200
 * reply, stores the returned like state on that shared object before notifying the callback on the
 * main thread. It reads restricted mode and cookies from default preferences and sends a
 * desktop-page, first-page request tagged playlistLike. A missing parser or a failed reply ends
 * the call silently.
 */
package app.playlist2

import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeParam
import com.ixvonex.extractor.host.nongp.R
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.preference.PreferenceManager

internal class LikePlaylistTask(private val likeCallback: PlaylistState.LikeCallback?) {
    suspend fun run() {
        val defaultAll = PreferenceManager.getDefaultSharedPreferences(currentApplication)
        val sss = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
        // Restricted mode counts as on when the preference has never been set.
        val restrictedModeEnabled = defaultAll.getBoolean(sss, true)
        val q = currentApplication.getString(R.string.recaptcha_cookies_key)
        val cookies = defaultAll.getString(q, "") ?: ""
        val response = PlaylistState.hotFixParser?.requestPlaylistLike(object : IRequestPlaylistLikeParam {
            override var isMobilePage = false
            override var isRequestMore = false
            override var isRestrictedMode = restrictedModeEnabled
            // Requires PlaylistState.playlistInfo to be set before run is called; a null value
            // throws here.
            override var playlist: IPlaylistInfo = PlaylistState.playlistInfo!!
            override var language = LocaleUtil.getAppLanguage()
            override var country = LocaleUtil.getContentCountry()
            override var tabTag = "playlistLike"
            override var extra: Any? = null
            override var cookie = cookies
        })
        // Re-read after the request, so a playlist cleared in the meantime is skipped rather than
        // updated.
        val playlistInfo1 = PlaylistState.playlistInfo
        if (response != null && response.code == 200 && playlistInfo1 != null) {
            val responseData = response.data!!
            playlistInfo1.isLike = responseData
            withContext(Dispatchers.Main) {
                likeCallback?.onLikeChanged()
            }
        }
    }
}
