/*
 * Carries the parameters of one video detail request. The url, restricted mode and cookie come
 * from the caller. The other fields start as defaults, with language and country read from
 * LocaleUtil when each instance is built.
 */
package app.history3

import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam

import app.core2.LocaleUtil

class VideoDetailRequest(
    override var url: String,
    override var isRestrictedMode: Boolean,
    override var cookie: String
) : IRequestDetailParam {
    override var isRequestMore: Boolean = false
    override var isMobilePage: Boolean = false
    override var coverAnalyse: Boolean = true
    override var language: String =LocaleUtil.getAppLanguage()
    override var country: String = LocaleUtil.getContentCountry()
    override var tabTag: String = "videoDetail"
    override var extra: Any? = null
}
