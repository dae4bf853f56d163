/*
 * Fills the request fields for the channels feed and builds a POST to the shared endpoint, with
 * different fields for a first page and a follow-up page.
 */
package com.ixvonex.extractor.dex.ytb.parse.channels

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class ChannelListRequest : BaseRequestBuilder<IRequestSubscriptionParam>(),
    RequestBuilder<IRequestSubscriptionParam> {
    override fun fillParams(requestParam: IRequestSubscriptionParam) {
        // A first page names the feed by browse id and relative graft path. A follow-up page sends
        // absolute page addresses and no browse id.
        if (!requestParam.isRequestMore) {
            payload["graftUrl"] = "/feed/channels"
            rootMap["browseId"] = "FEchannels"
            extraHeader["referer"] = "https://www.youtube.com/feed/subscriptions"
        } else {
            payload["originalUrl"] = "https://www.youtube.com/feed/subscriptions"
            payload["graftUrl"] = "https://www.youtube.com/feed/channels"
            extraHeader["referer"] = "https://www.youtube.com/feed/channels"
        }
    }

    override fun createRequest(requestParam: IRequestSubscriptionParam): HotFixRequest {
        // The parameter is not consulted here; every call posts to postRequestUrl.
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }
}
