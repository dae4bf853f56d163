/*
 * Prepares the POST request for a channel's Channels tab, with the same fields as
 * ChannelAboutRequestBuilder. The tab URL is sent as the referer header and as graftUrl in the
 * inherited payload. browseId and params go into the inherited rootMap. The request always targets
 * the inherited postRequestUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.channels

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class ChannelChannelsRequestBuilder :
    BaseRequestBuilder<IRequestChannelTabParam>(),
    RequestBuilder<IRequestChannelTabParam> {

    override fun fillParams(requestParam: IRequestChannelTabParam) {
        extraHeader["referer"] = requestParam.url
        payload["graftUrl"] = requestParam.url
        rootMap["browseId"] = requestParam.browseId
        rootMap["params"] = requestParam.params
    }

    override fun createRequest(requestParam: IRequestChannelTabParam): HotFixRequest {
        return HotFixRequest(
            postRequestUrl,
            HotFixRequestMethod.POST
        )
    }
}
