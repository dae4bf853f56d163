/*
 * Builds the GET request for a channel page. fillParams stores headers derived from the request
 * parameters in specialHeader, and createRequest targets the parameter's channelUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.home2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelHomeParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class ChannelHomeRequest : BaseRequestBuilder<IRequestChannelHomeParam>(),
    RequestBuilder<IRequestChannelHomeParam> {
    override fun fillParams(requestParam: IRequestChannelHomeParam) {
        specialHeader = RequestHeaders.buildHeaders(requestParam)
    }

    override fun createRequest(requestParam: IRequestChannelHomeParam): HotFixRequest {
        // The page itself is fetched; ChannelHomeParser later extracts ytInitialData from it.
        return HotFixRequest(requestParam.channelUrl, HotFixRequestMethod.GET)
    }
}
