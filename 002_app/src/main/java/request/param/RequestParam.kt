/*
 * Holds request parameters taken from the app locale and default shared preferences, all read when
 * the object is constructed; extra starts null and the two flags start false.
 */
package request.param

import android.preference.PreferenceManager
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.host.nongp.R

open class RequestParam(override var tabTag:String):IRequestParam {

    override var language: String = LocaleUtil.getAppLanguage()
    override var country: String = LocaleUtil.getContentCountry()
    /**
     * The preference key comes from a string resource, and restricted mode counts as enabled when
     * the key is unset.
     */
    final override var isRestrictedMode: Boolean =PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(
        currentApplication.getString(R.string.youtube_restricted_mode_enabled),
        true
    )
    /**
     * A missing or null cookie becomes an empty string.
     */
    final override var cookie:String =
        PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getString(currentApplication.getString(R.string.recaptcha_cookies_key),"")?:""
    override var extra:Any? = null
    override var isMobilePage = false
    override var isRequestMore = false

}
