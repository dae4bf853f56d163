package app.watchlater.item

import android.preference.PreferenceManager

import app.lifecycle2.currentApplication

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R

class WatchLaterHelper {
    companion object {
        /**
         * Null when the proxy service is missing or not a parser, which makes every watch-later
         * request fail.
         */
        val parser = HotFixProxyServiceHelper.getHotFixProxyService(
            258
        ) as? IHotFixYtbParser

        /**
         * Restricted mode defaults to on when never set; a missing cookie becomes an empty string.
         */
        fun buildWatchLaterParam(helper: WatchLaterHelper, item: IVideoItem): IRequestWatchLaterParam {
            val key = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
            val restrict = PreferenceManager.getDefaultSharedPreferences(
                currentApplication)
                .getBoolean(key, true)
            val cookieKey = currentApplication.getString(R.string.recaptcha_cookies_key)
            val cookie = PreferenceManager.getDefaultSharedPreferences(currentApplication)
                .getString(cookieKey, "") ?: ""
            return WatchLaterRequest(item, restrict, cookie)
        }
    }
}
