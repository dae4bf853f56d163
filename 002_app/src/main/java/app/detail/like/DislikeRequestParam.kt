/*
 * Packs the dislike state and endpoints of one video detail, with the restricted-mode, cookie and
 * locale settings, into the parameter object that the parser's dislike request takes. Every value
 * is read once at construction, so later changes to the proxy do not show up here.
 */
package app.detail.like

import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import com.ixvonex.extractor.base.ytb.model.param.IRequestDislikeParam

class DislikeRequestParam(proxy: VideoDetailDataProxy, restrictedMode: Boolean, cookie: String) :
    IRequestDislikeParam {
    override var isRequestMore: Boolean = false
    override var isMobilePage: Boolean = false
    override var extra: Any? = null
    /**
     * Holds the dislike state from before the toggle; the handler changes the proxy's own flag
     * only after a successful request.
     */
    override var isDisliked: Boolean = proxy.isDisliked
    override var dislikeUrl: String = proxy.dislikeUrl
    override var dislikeParams: String = proxy.dislikeParams
    override var removeDislikeUrl: String = proxy.removeDislikeUrl
    override var removeDislikeParams: String = proxy.removeDislikeParams
    override var toggledDislikeClickTrackingParams: String =
        proxy.toggledDislikeClickTrackingParams
    override var isRestrictedMode: Boolean = restrictedMode
    override var language: String = LocaleUtil.getAppLanguage()
    override var country: String = LocaleUtil.getContentCountry()
    /**
     * Same tag as the dislike module name in DetailTrackingLambda.
     */
    override var tabTag: String = "detail_dislike"
    override var cookie: String = cookie
}
