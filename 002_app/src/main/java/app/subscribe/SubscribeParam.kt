/*
 * Holds the inputs of one subscribe request: the caller supplies the channel, the restricted-mode
 * flag and the cookie, and the other fields take defaults.
 */
package app.subscribe

import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscribeParam

class SubscribeParam(
    override var channelItem: IChannelItem,
    override var isRestrictedMode: Boolean,
    override var cookie: String,
) : IRequestSubscribeParam {

    override var isRequestMore: Boolean = false
    override var isMobilePage: Boolean = false
    override var extra: Any? = null
    /**
     * Language and country are read once, when the object is built, not on each request.
     */
    override var language: String = LocaleUtil.getAppLanguage()
    override var country: String = LocaleUtil.getContentCountry()
    override var tabTag: String = "subscribe"
}
