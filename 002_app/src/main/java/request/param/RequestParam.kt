package request.param

import android.preference.PreferenceManager
import app.core2.AppApplication
import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.host.nongp.R
import prefs.PrefsHelper

/**
 * Request settings read from preferences once, when the object is built, so later preference
 * changes are not picked up.
 */
open class RequestParam(override var tabTag:String):IRequestParam {

    override var language: String = LocaleUtil.getAppLanguage()
    override var country: String = LocaleUtil.getContentCountry()
    /**
     * Restricted mode defaults to on when the preference has never been set.
     */
    final override var isRestrictedMode: Boolean =PrefsHelper.getPreferences(AppApplication.app).getBoolean(
        AppApplication.app.getString(R.string.youtube_restricted_mode_enabled),
        true
    )
    /**
     * A missing or null stored cookie becomes an empty string, never null.
     */
    final override var cookie:String =
        PreferenceManager.getDefaultSharedPreferences(AppApplication.app)
            .getString(AppApplication.app.getString(R.string.recaptcha_cookies_key),"")?:""
    override var extra:Any? = null
    override var isMobilePage = false
    override var isRequestMore = false

}
