/*
 * Builds the parameter object for the second, channel-creating request. It copies the eight
 * general request settings from another request and reads the five channel-creation tokens from
 * ChannelInfo.channelInfo(). CreateChannelStep builds one right after it has stored the create
 * token and click-tracking value.
 */
package com.ixvonex.extractor.dex.ytb.parse.account.createchannel

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.base.ytb.model.param.account.IRequestCreateChannelParam
import com.ixvonex.extractor.dex.ytb.parse.bean.account.channel.ChannelInfo

class CreateChannelParam(request:IRequestParam) : IRequestCreateChannelParam {
    override var isRequestMore: Boolean = request.isRequestMore
    override var isMobilePage: Boolean = request.isMobilePage
    override var isRestrictedMode: Boolean = request.isRestrictedMode
    override var language: String = request.language
    override var country: String = request.country
    override var tabTag: String = request.tabTag
    override var cookie: String = request.cookie
    override var extra: Any? = request.extra
    /**
     * Each token is read once, when the object is built, with a separate ChannelInfo.channelInfo()
     * call per field, so this instance does not see later changes.
     */
    override val creationToken: String = ChannelInfo.channelInfo().creationToken
    override val creationSource: String = ChannelInfo.channelInfo().creationSource
    override val creationClickTrackingParams: String = ChannelInfo.channelInfo().creationClickTrackingParams
    override val createToken: String = ChannelInfo.channelInfo().createToken
    override val createClickTrackingParams: String = ChannelInfo.channelInfo().createClickTrackingParams
}
