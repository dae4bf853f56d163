/*
 * Builds the HTTP request for a channel's videos tab, in two forms. The first page is a GET of the
 * channel URL with "/videos" appended. A follow-up page is a POST to the inherited postRequestUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestChannelParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class ChannelVideosRequestBuilder :
    BaseRequestBuilder<IRequestChannelParam>(),
    RequestBuilder<IRequestChannelParam> {

    override fun fillParams(requestParam: IRequestChannelParam) {
        if (requestParam.isRequestMore) {
            // Only follow-up requests get this referer, which points at the same videos page the
            // first GET fetched.
            extraHeader["referer"] = "${requestParam.channelUrl}/videos"
        }
    }

    override fun createRequest(requestParam: IRequestChannelParam): HotFixRequest {
        return if (requestParam.isRequestMore) {
            HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
        } else {
            HotFixRequest("${requestParam.channelUrl}/videos", HotFixRequestMethod.GET)
        }
    }
}
