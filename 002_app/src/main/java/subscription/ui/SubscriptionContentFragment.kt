/*
 * Builds the parameter object for a subscription feed request and exposes a parser taken from a
 * host proxy service. createRequestParams reads the restricted-mode flag from default shared
 * preferences, which defaults to true when unset. It also reads a stored cookie, which falls back
 * to an empty string. It then combines these with the caller's tab tag and paging flag, while
 * language and country come from LocaleUtil when each RequestParams is constructed.
 */
package subscription.ui

import android.preference.PreferenceManager
import app.core2.App2
import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import strings.StringHelpers

class SubscriptionContentFragment {
    companion object {
        /** Return null if interface not contained by host. */
        @JvmField
        val hotFixParser = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }

    /** Parameters of a subscription feed request. */
    class RequestParams(
        override var isRequestMore: Boolean,
        override var isRestrictedMode: Boolean,
        override var tabTag: String,
        override var cookie: String
    ) : IRequestSubscriptionParam {
        /**
         * These are not constructor parameters: every instance starts as a non-mobile page with no
         * extra payload, and callers may reassign them.
         */
        override var isMobilePage = false
        override var extra: Any? = null

        /**
         * Locale values are read at construction, so a params object keeps the language and
         * country that were in effect when it was built.
         */
        override var language: String = LocaleUtil.getAppLanguage()

        override var country: String = LocaleUtil.getContentCountry()
    }

    /** Form an object from the restricted-mode preference, the stored cookie and locale. */
    fun createRequestParams(tabTag: String, requestMore: Boolean): IRequestSubscriptionParam {
        val app2 = App2.accessor
        // Arguments follow constructor order: paging flag, restricted-mode flag, tab tag, cookie.
        // The cookie lookup ends with ?: "", so the cookie is never null.
        return RequestParams(
            requestMore,
            PreferenceManager.getDefaultSharedPreferences(App2.app).getBoolean(
                StringHelpers.getStringFromContext(
                    App2.accessor,
                    R.string.youtube_restricted_mode_enabled,
                    "AppApplication.app.getSt…_restricted_mode_enabled)"
                ),
                true
            ),
            tabTag,
            StringHelpers.getDefaultPreference(
                app2,
                StringHelpers.getStringFromContext(
                    App2.accessor,
                    R.string.recaptcha_cookies_key,
                    "AppApplication.app.getSt…ng.recaptcha_cookies_key)"
                ),
                ""
            ) ?: ""
        )
    }
}
