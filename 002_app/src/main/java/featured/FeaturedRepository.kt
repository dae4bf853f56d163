package featured

import android.preference.PreferenceManager
import app.core2.LocaleUtil
import app.lifecycle2.currentApplication
import app.listitem.VideoItemModel
import app.model2.VideoItem2
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import model.home.RequestHomeParam

/**
 * The home feed's source: the hot-fix parser (type 258), the request for the featured list and its
 * video items.
 */
class FeaturedRepository {
    var parser: IHotFixYtbParser? = null
        private set

    /**
     * Picks up the parser the host has loaded by now; null while none is.
     */
    fun prepare() {
        parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }

    fun createParam(): RequestHomeParam {
        val preferences = PreferenceManager.getDefaultSharedPreferences(currentApplication)
        return RequestHomeParam().apply {
            isRestrictedMode = preferences.getBoolean(
                currentApplication.getString(R.string.youtube_restricted_mode_enabled), true
            )
            cookie = preferences.getString(currentApplication.getString(R.string.recaptcha_cookies_key), "") ?: ""
            language = LocaleUtil.getAppLanguage()
            country = LocaleUtil.getContentCountry()
        }
    }

    /**
     * The feed's videos; other entries (shelves, ads) are left out.
     */
    fun parseItems(items: List<IBaseItem>?): List<VideoItem2>? =
        items?.filterIsInstance<IVideoItem>()?.map { VideoItemModel(it) }
}
