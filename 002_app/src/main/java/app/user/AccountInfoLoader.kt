/*
 * Fetches the signed-in account's details through the hot-fix parser and converts them into a
 * UserInfo. It reads the restricted-mode flag and a stored cookie from default shared preferences.
 * It packs them with the app language and content country into a request parameter. It returns
 * null when the parser or the response data is missing.
 */
package app.user

import android.preference.PreferenceManager
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import app.login2.UserInfo
import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam
import com.ixvonex.extractor.host.nongp.R

class AccountInfoLoader {

    class AccountInfoRequestParam(
        restrictedMode: Boolean, cookie: String
    ) : IRequestHomeParam {
        override var isRequestMore: Boolean = false
        override var isMobilePage: Boolean = false
        override var tabTag: String = "accoutInfo"
        override var cookie: String = cookie
        /**
         * Language and country are read once, when the parameter object is built.
         */
        override var language: String = LocaleUtil.getAppLanguage()
        override var country: String = LocaleUtil.getContentCountry()
        override var isRestrictedMode: Boolean = restrictedMode

        override var extra: Any? = ""
    }

    fun loadAccountInfo(): UserInfo? {
        val restrictedModeKey = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
        // Restricted mode defaults to true when the preference has never been set.
        val isRestrictedMode = PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getBoolean(restrictedModeKey, true)
        val recaptchaCookieKey = currentApplication.getString(R.string.recaptcha_cookies_key)
        val cookie =
            PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(recaptchaCookieKey, "") ?: ""
        // A null ytbParser skips the request, and the method then returns null.
        val response =
            HotFixParserHolder.ytbParser?.requestAccountInfo(AccountInfoRequestParam(isRestrictedMode, cookie))
        val accountInfo = response?.data ?: return null
        return UserInfo(
            accountInfo.name,
            accountInfo.photo,
            accountInfo.email,
            accountInfo.pageId,
            accountInfo.hasChannel,
            accountInfo.creationToken,
            accountInfo.creationSource,
            accountInfo.creationClickTrackingParams,
            accountInfo.createToken,
            accountInfo.createClickTrackingParams
        )
    }

}
