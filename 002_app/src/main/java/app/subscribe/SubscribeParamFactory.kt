/*
 * Builds subscribe request parameters from the app's default shared preferences. It also exposes a
 * parser that is looked up once through the hot-fix proxy service. The parser lives in the
 * companion object, so every factory instance shares it.
 */
package app.subscribe

import android.preference.PreferenceManager
import app.core2.App2 as AppApplication
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscribeParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R

class SubscribeParamFactory {

    companion object {

        /**
         * This is null when the returned service is not an IHotFixYtbParser, and the view model
         * then reports failure.
         */
        val ytbParser = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser

    }

    fun createParam(channelItem: IChannelItem): IRequestSubscribeParam {

        val restrictModeKey = AppApplication.app.getString(R.string.youtube_restricted_mode_enabled)
        // Restricted mode counts as on when the preference has never been set.
        val restrictedMode = PreferenceManager.getDefaultSharedPreferences(AppApplication.app).getBoolean(restrictModeKey, true)



        // The cookie falls back to an empty string both when the key is missing and when the
        // stored value is null.
        return SubscribeParam(
            channelItem,
            restrictedMode,
            PreferenceManager.getDefaultSharedPreferences(AppApplication.app).getString(AppApplication.app.getString(R.string.recaptcha_cookies_key), "") ?: ""
        )
    }

}
