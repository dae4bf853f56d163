/*
 * Asks a parser, obtained once from a proxy service, to handle a history option, and returns the
 * response data. It reads the restricted-mode flag and a cookie from the default shared
 * preferences. It then builds a request param that also carries the app language and content
 * country, and runs the call on the default dispatcher.
 */
package history.option

import android.preference.PreferenceManager
import app.core2.LocaleUtil
import app.lifecycle2.currentApplication
import com.ixvonex.extractor.base.ytb.model.IHistoryOption
import com.ixvonex.extractor.base.ytb.model.param.IRequestHandleHistoryParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryRequestHelper {
    suspend fun requestHistory(option: HistoryOption2): IHistoryOption? {
        // preferences are read on the calling thread, only the request runs on the default dispatcher
        val restrictedMode = PreferenceManager.getDefaultSharedPreferences(
            currentApplication
        ).getBoolean(
            currentApplication.getString(R.string.youtube_restricted_mode_enabled), true
        )
        // A missing cookie becomes an empty string, so the param always receives a non-null value.
        val reCaptchaCookie = PreferenceManager.getDefaultSharedPreferences(
            currentApplication
        ).getString(
            currentApplication.getString(R.string.recaptcha_cookies_key), ""
        ) ?: ""
        // Yields null when the parser is unavailable or the response is null.
        return withContext(Dispatchers.Default) {
            ytbParser?.requestHandleHistory(
                HistoryRequestParam(
                    option,
                    restrictedMode,
                    reCaptchaCookie
                )
            )?.data
        }
    }

    companion object {
        /**
         * Looked up once, when the companion is initialized. The safe cast gives null instead of
         * throwing when the service is absent or of another type.
         */
        private val ytbParser =
            HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }

    private class HistoryRequestParam(
        option: HistoryOption2,
        restrictedMode: Boolean,
        reCaptchaCookie: String
    ) : IRequestHandleHistoryParam {
        /**
         * This request is never a follow-up page or the mobile page, and it carries no extra.
         */
        override var isRequestMore: Boolean = false
        override var isMobilePage: Boolean = false
        override var extra: Any? = null
        override var historyOption: IHistoryOption = HistoryOptionSnapshot(option)
        override var isRestrictedMode: Boolean = restrictedMode
        override var language: String = LocaleUtil.getAppLanguage()
        override var country: String = LocaleUtil.getContentCountry()
        override var tabTag: String = "UserAssetsHistory#requestHandleHistory"
        override var cookie: String = reCaptchaCookie

        /**
         * Copies the option's three values when it is built.
         */
        private class HistoryOptionSnapshot(option: HistoryOption2) : IHistoryOption {
            override var type: String = option.type
            override var trackingParams: String = option.trackingParams
            override var feedbackToken: String = option.feedbackToken
        }
    }
}
