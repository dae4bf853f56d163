/*
 * Builds request parameters for a subscription tab. It combines the caller's tab tag and paging
 * flag with two values read from the default shared preferences: the restricted-mode flag and the
 * stored recaptcha cookies. App language and content country are captured when the parameter
 * object is constructed.
 */
package app.subscription3

import android.preference.PreferenceManager
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import app.core2.App2 as AppApplication
import app.core2.LocaleUtil

class SubscriptionParamFactory {
    companion object {
        /**
         * Evaluated once, when the companion object is initialized. The safe cast leaves it null
         * if the service is not an IHotFixYtbParser.
         */
        val hotFixParser: IHotFixYtbParser? =
            HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }

    fun createRequestParam(tabTag: String, isRequestMore: Boolean): IRequestSubscriptionParam {
        //限制模式
        val restrictedModeString = AppApplication.app.getString(R.string.youtube_restricted_mode_enabled)
        // Restricted mode counts as on when the preference has never been set.
        val isRestrictedMode = PreferenceManager.getDefaultSharedPreferences(AppApplication.app)
            .getBoolean(restrictedModeString, true)

        val cookiesKeyString = AppApplication.app.getString(R.string.recaptcha_cookies_key)
        // The elvis operator turns a null stored value into an empty cookie string as well.
        val recaptchaCookies = PreferenceManager.getDefaultSharedPreferences(AppApplication.app)
            .getString(cookiesKeyString, "") ?: ""
        return RequestSubscriptionParam(
            isRequestMore,
            isRestrictedMode,
            tabTag,
            recaptchaCookies
        )
    }

    /**
     * Private, so callers see only IRequestSubscriptionParam, with isMobilePage false and extra
     * null.
     */
    private class RequestSubscriptionParam(
        override var isRequestMore: Boolean,
        override var isRestrictedMode: Boolean,
        override var tabTag: String,
        override var cookie: String
    ) : IRequestSubscriptionParam {
        override var isMobilePage: Boolean = false
        override var language: String = LocaleUtil.getAppLanguage()
        override var country: String = LocaleUtil.getContentCountry()
        override var extra: Any? = null
    }
}
