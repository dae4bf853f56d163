package app.playlist2

import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeParam
import com.ixvonex.extractor.host.nongp.R
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import strings.StringHelpers
import prefs.PrefsHelper

/**
 * Sends one like request for the current playlist and, on success, stores the returned like state
 * and calls back on the main thread.
 */
internal class LikePlaylistTask(private val likeCallback: PlaylistState.LikeCallback?) {
    suspend fun run() {
        val defaultAll = PrefsHelper.getPreferences(currentApplication)
        val sss = StringHelpers.getStringFromContext(currentApplication, R.string.youtube_restricted_mode_enabled)
        // Restricted mode defaults to true when the preference has never been set.
        val restrictedModeEnabled = defaultAll.getBoolean(sss, true)
        val q = StringHelpers.getStringFromContext(currentApplication, R.string.recaptcha_cookies_key)
        // A missing or null cookie preference becomes an empty string, so the request never gets a
        // null cookie.
        val cookies = StringHelpers.getDefaultPreference(currentApplication, q, "") ?: ""
        // When hotFixParser is null, response is null and the failure branch runs without any
        // request.
        val response = PlaylistState.hotFixParser?.requestPlaylistLike(object : IRequestPlaylistLikeParam {
            private var mobilePage = false
            private var requestMore = false
            private var restrictedMode = restrictedModeEnabled
            // PlaylistState.playlistInfo must be set before run(); if it is null, this throws
            // before any request is sent.
            private var playlist: IPlaylistInfo = PlaylistState.playlistInfo!!
            private var language = LocaleUtil.getAppLanguage()
            private var country = LocaleUtil.getContentCountry()
            private var tabTag = "playlistLike"
            private var extra: Any? = null
            private var cookie = cookies
            override fun isMobilePage(): Boolean = mobilePage

            override fun isRequestMore(): Boolean = requestMore

            override fun isRestrictedMode(): Boolean = restrictedMode

            override fun getPlaylist(): IPlaylistInfo = playlist

            override fun getLanguage(): String = language

            override fun getCountry(): String = country

            override fun getTabTag(): String = tabTag

            override fun getExtra(): Any? = extra

            override fun getCookie(): String = cookie

            override fun setMobilePage(mobilePage: Boolean) {
                this.mobilePage = mobilePage
            }

            override fun setRequestMore(requestMore: Boolean) {
                this.requestMore = requestMore
            }

            override fun setRestrictedMode(restrictedMode: Boolean) {
                this.restrictedMode = restrictedMode
            }

            override fun setPlaylist(playlist: IPlaylistInfo) {
                this.playlist = playlist
            }

            override fun setLanguage(language: String) {
                this.language = language
            }

            override fun setCountry(country: String) {
                this.country = country
            }

            override fun setTabTag(tabTag: String) {
                this.tabTag = tabTag
            }

            override fun setExtra(extra: Any?) {
                this.extra = extra
            }

            override fun setCookie(cookie: String) {
                this.cookie = cookie
            }

        })
        // Read again after the request so the like is stored on whatever playlist is current at
        // that point.
        val playlistInfo1 = PlaylistState.playlistInfo
        // Only a 200 response with a playlist still present updates the like state; every other
        // outcome takes the failure branch.
        if (response != null && response.code == 200 && playlistInfo1 != null) {
            val responseData = response.data!!
            playlistInfo1.setLike(responseData)
            // Callback work is switched onto Dispatchers.Main.
            withContext(Dispatchers.Main) {
                likeCallback?.let {
                    (likeCallback as LikeUpdater.LikeCallbackImpl).also {
                        LikeUpdater.updateLike(it.likeUpdater)
                    }
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                likeCallback?.let {
                    // on failure the callback is only type-checked, nothing is notified
                    likeCallback as LikeUpdater.LikeCallbackImpl
                }
            }
        }
    }
}
