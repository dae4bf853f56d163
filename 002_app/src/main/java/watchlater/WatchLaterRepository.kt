/*
 * Fetches the user's watch-later videos through a parser obtained from a hot-fix proxy service. It
 * passes the restricted-mode flag and the stored cookies from default shared preferences, along
 * with the app language and content country. The request runs on Dispatchers.Default, and the
 * result is the response data. The result is null when no parser is available.
 */
package watchlater

import android.preference.PreferenceManager
import app.lifecycle2.currentApplication
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterListParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import app.core2.LocaleUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchLaterRepository {
    companion object {
        /**
         * The parser is resolved once for the class. It is null when the service is absent or is
         * not an IHotFixYtbParser, and then every fetch returns null.
         */
        private val watchLaterParser = HotFixProxyServiceHelper.getHotFixProxyService(258)
            ?.run { this as? IHotFixYtbParser }
    }

    suspend fun fetchWatchLaterList(loadMore: Boolean = false): List<IVideoItem>? {
        // Restricted mode counts as on (true) when the preference has never been set.
        return currentApplication.getString(R.string.youtube_restricted_mode_enabled).let {
            PreferenceManager.getDefaultSharedPreferences(currentApplication)
                .getBoolean(it, true)
        }.let { restrictedMode ->
            PreferenceManager.getDefaultSharedPreferences(currentApplication)
                .getString(currentApplication.getString(R.string.recaptcha_cookies_key), "")
                .orEmpty()
                .let { cookies ->
                    withContext(Dispatchers.Default) {
                        watchLaterParser
                            ?.requestWatchLaterList(
                                object : IRequestWatchLaterListParam {
                                    // loadMore is forwarded unchanged as isRequestMore.
                                    override var isRequestMore = loadMore
                                    override var isMobilePage = false
                                    override var isRestrictedMode = restrictedMode
                                    override var language = LocaleUtil.getAppLanguage()
                                    override var country = LocaleUtil.getContentCountry()
                                    override var tabTag = "UserAssetsWatchLater#requestWatchLaterList"
                                    // An unset cookie preference becomes an empty string through
                                    // orEmpty, so cookie is never null.
                                    override var cookie = cookies
                                    override var extra: Any? = null
                                }
                            )
                            ?.data
                    }
                }
        }
    }
}
