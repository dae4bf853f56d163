/*
 * Fills the request fields for the subscriptions feed and builds a POST to the shared endpoint,
 * with different fields for a first page and a follow-up page.
 */
package com.ixvonex.extractor.dex.ytb.parse.subscriptions

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class SubscriptionRequest: BaseRequestBuilder<IRequestSubscriptionParam>(),
        RequestBuilder<IRequestSubscriptionParam> {
    override fun fillParams(requestParam: IRequestSubscriptionParam) {
        // A first page names the feed by browse id and relative graft path. A follow-up page sends
        // absolute addresses for the feed and the site root, and no browse id.
        if (!requestParam.isRequestMore) {
            payload["graftUrl"] = "/feed/subscriptions"
            rootMap["browseId"] = "FEsubscriptions"
        } else {
            payload["graftUrl"] = "https://www.youtube.com/feed/subscriptions"
            payload["originalUrl"] = "https://www.youtube.com/"
        }
    }

    override fun createRequest(requestParam: IRequestSubscriptionParam): HotFixRequest {
        // The parameter is not consulted here; each call posts to postRequestUrl.
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }
}
