/*
 * Fetches the first page of one trending tab from the shared parser. The request is built from the
 * app language, the content country, a stored cookie and the restricted-mode preference. It
 * returns the response data, or null when there is no parser or no response.
 */
package app.trending2

import android.preference.PreferenceManager
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam
import com.ixvonex.extractor.host.nongp.R
import app.core2.App2 as AppApplication
import app.core2.LocaleUtil
import trending.source.DataSource as YtbParserManager

class TrendingTabLoader(
    private val url: String,
    private val tabTag: String
) {

    suspend fun load(): List<Any>? {
        val restrictedMode_pref = AppApplication.app.getString(R.string.youtube_restricted_mode_enabled)
        // Restricted mode defaults to on when the preference was never saved.
        val restrictedMode = PreferenceManager.getDefaultSharedPreferences(AppApplication.app)
            .getBoolean(restrictedMode_pref, true)
        val recaptchaCookieKey = AppApplication.app.getString(R.string.recaptcha_cookies_key)

        // A missing or null cookie becomes an empty string, so the request always gets a non-null
        // value.
        val cookie = PreferenceManager.getDefaultSharedPreferences(AppApplication.app)
            .getString(recaptchaCookieKey, "") ?: ""

        val iResponse = YtbParserManager.parser?.requestTrendingTab(object: IRequestTrendingParam {
            override var trendingTabUrl: String = url
            override var language: String = LocaleUtil.getAppLanguage()
            override var country: String = LocaleUtil.getContentCountry()
            override var cookie: String = cookie
            // Only the first page is requested, from the non-mobile page.
            override var isRequestMore: Boolean = false
            override var isMobilePage: Boolean = false
            // Prefixes the tag, so tabTag music becomes Trending#music; this@TrendingTabLoader
            // reads the loader's field, not the property being declared.
            override var tabTag: String = "Trending#" + this@TrendingTabLoader.tabTag
            override var extra: Any? = null
            override var isRestrictedMode: Boolean = restrictedMode
        })
        return iResponse?.data
    }
}
