/*
 * Fetches one trending tab through DataSource.parser. The restricted-mode flag (true when unset)
 * and the stored reCAPTCHA cookie are read from default shared preferences on the calling thread.
 * The request then runs on Dispatchers.Default with a first-page, non-mobile parameter object. The
 * result is the response's data, or null when no parser is set or the parser returns null.
 */
package trending.ui

import android.preference.PreferenceManager
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.ITrending
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam
import com.ixvonex.extractor.host.nongp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import trending.source.DataSource

class TrendingRepository: DataSource<ITrending> {
    override suspend fun fetchTrending(tag: String, url: String): ITrending? {
        val youtube_restrict_mode_key =
            currentApplication.getString(R.string.youtube_restricted_mode_enabled)
        val isRestrictMod = PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getBoolean(youtube_restrict_mode_key, true)
        val youtube_cookies_key = currentApplication.getString(R.string.recaptcha_cookies_key)
        val reCaptchaCookie = PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getString(youtube_cookies_key, "") ?: ""

        return withContext(Dispatchers.Default) {
            DataSource.parser?.requestTrending(object : IRequestTrendingParam {
                override var isMobilePage: Boolean = false
                override var cookie: String = reCaptchaCookie
                override var isRequestMore: Boolean = false
                override var isRestrictedMode: Boolean = isRestrictMod
                override var extra: Any? = null
                override var trendingTabUrl: String = url
                override var language: String = LocaleUtil.getAppLanguage()
                // The tag gets the Trending# prefix; language and country are read from LocaleUtil
                // when this object is built.
                override var tabTag: String = "Trending#$tag"
                override var country: String = LocaleUtil.getContentCountry()

            })?.data
        }
    }
}
