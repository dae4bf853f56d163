/*
 * Loads the user's liked videos through a parser service that the companion object looks up once.
 * Each call reads the restricted-mode flag and the cookie from default preferences, builds a
 * request, runs it on the Default dispatcher and returns its data list.
 */
package likelist

import android.preference.PreferenceManager
import app.lifecycle2.currentApplication
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikedListParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core2.LocaleUtil

class LikedListRepository {

    companion object {
        private const val HOT_FIX_YTB_PARSER_SERVICE_KEY = 258
        /**
         * If no service is registered under this key, or it has the wrong type, the value stays
         * null and every fetch returns null.
         */
        private val hotFixParser: IHotFixYtbParser? = HotFixProxyServiceHelper.getHotFixProxyService(HOT_FIX_YTB_PARSER_SERVICE_KEY) as? IHotFixYtbParser
    }

    suspend fun fetchLikedList(loadMore: Boolean = false): List<IVideoItem>? {
        // When unset, restricted mode is on by default.
        val restricted = PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(currentApplication.getString(R.string.youtube_restricted_mode_enabled), true)
        // The elvis operator turns a null cookie into an empty string, because the request's
        // cookie field can't be null.
        val reCaptchaCookie = PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(currentApplication.getString(R.string.recaptcha_cookies_key), "")?: ""
        // Preferences are read before the dispatcher switch, and only the parser call runs on
        // Default.
        return withContext(Dispatchers.Default) {
            hotFixParser?.requestLikedList(object : IRequestLikedListParam {
                override var language: String = LocaleUtil.getAppLanguage()
                override var country: String = LocaleUtil.getContentCountry()
                override var isRestrictedMode: Boolean = restricted
                override var tabTag: String = "UserAssetsLike#requestLikeList"
                override var cookie: String = reCaptchaCookie
                override var isMobilePage: Boolean = false
                override var extra: Any? = null
                // A true loadMore asks for the next page instead of the first.
                override var isRequestMore: Boolean = loadMore
            })?.run {
                data
            }
        }
    }
}
