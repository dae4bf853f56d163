/*
 * Packs the like state and endpoints of one video detail, with the restricted-mode, cookie and
 * locale settings, into the parameter object that the parser's like request takes. Every value is
 * copied once at construction, so later changes to the proxy do not show up here.
 */
package app.detail.like

import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikeParam

class LikeRequestParam(
    proxy: VideoDetailDataProxy,
    restrictedMode: Boolean,
    cookie: String
) :
    IRequestLikeParam {
    override var isRequestMore: Boolean = false
    override var isMobilePage: Boolean = false
    override var extra: Any? = null
    /**
     * Holds the like state from before the toggle; the handler updates the proxy only after a
     * successful request.
     */
    override var isLiked: Boolean = proxy.isLiked
    override var likeUrl: String = proxy.likeUrl
    override var likeParams: String = proxy.likeParams
    override var removeLikeUrl: String = proxy.removeLikeUrl
    override var removeLikeParams: String = proxy.removeLikeParams
    override var toggledLikeClickTrackingParams: String = proxy.toggledLikeClickTrackingParams
    override var isRestrictedMode: Boolean = restrictedMode
    override var language: String = LocaleUtil.getAppLanguage()
    override var country: String = LocaleUtil.getContentCountry()
    /**
     * Same tag as the like module name in DetailTrackingLambda.
     */
    override var tabTag: String = "detail_like"
    override var cookie: String = cookie
}
