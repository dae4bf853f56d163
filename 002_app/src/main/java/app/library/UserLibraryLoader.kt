/*
 * Fetches the user's library through an extractor parser obtained once from a hot-fix proxy
 * service. fetchLibrary reads the restricted-mode flag and reCaptcha cookie from default shared
 * preferences on the caller's thread. It then sends the request on the Default dispatcher, asking
 * for a first, non-mobile page in the app language and content country. The result is null when
 * the parser is unavailable or the response carries no data.
 */
package app.library

import android.preference.PreferenceManager
import app.core2.LocaleUtil
import app.lifecycle2.currentApplication
import com.ixvonex.extractor.base.ytb.model.ILibrary
import com.ixvonex.extractor.base.ytb.model.param.IRequestLibraryParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserLibraryLoader {

  companion object {
    /**
     * Resolved once when the companion object initializes and shared by all instances; the safe
     * cast yields null when the service is absent or of another type.
     */
    @JvmField
    val hotFixParser = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
  }

  suspend fun fetchLibrary(): ILibrary? {
    val prefs = PreferenceManager.getDefaultSharedPreferences(currentApplication)
    val restrictedModeKey = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
    // Restricted mode counts as enabled when the preference was never set.
    val restrictedModeEnabled = prefs.getBoolean(restrictedModeKey, true)
    val cookieKey = currentApplication.getString(R.string.recaptcha_cookies_key)
    // A missing cookie becomes an empty string because the request's cookie field is non-null.
    val reCaptchaCookie = PreferenceManager.getDefaultSharedPreferences(currentApplication)
      .getString(cookieKey, "") ?: ""
    return withContext(Dispatchers.Default) {
      // Without a parser the block yields null and no request is made.
      hotFixParser?.let { nnParser ->
        nnParser.requestLibrary(object : IRequestLibraryParam {
          // False asks for the first page rather than a continuation of earlier results.
          override var isRequestMore: Boolean = false
          override var isMobilePage: Boolean = false
          override var extra: Any? = null
          override var isRestrictedMode: Boolean = restrictedModeEnabled
          override var language: String = LocaleUtil.getAppLanguage()
          override var country: String = LocaleUtil.getContentCountry()
          override var tabTag: String = "UserAssetsLibrary#requestLibrary"
          override var cookie: String = reCaptchaCookie
        })?.data
      }
    }
  }

}
