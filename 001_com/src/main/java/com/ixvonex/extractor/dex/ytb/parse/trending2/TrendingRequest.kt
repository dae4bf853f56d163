/*
 * Builds the POST request for the main trending feed: it sets a fixed graftUrl in the payload and
 * browseId in rootMap, ignores the request parameter's contents, and posts to the inherited
 * postRequestUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.trending2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

internal class TrendingRequest : BaseRequestBuilder<IRequestTrendingParam>(), RequestBuilder<IRequestTrendingParam> {

    override fun fillParams(requestParam: IRequestTrendingParam) {
        payload["graftUrl"] = "/feed/trending"
        rootMap["browseId"] = "FEtrending"
    }

    override fun createRequest(requestParam: IRequestTrendingParam): HotFixRequest {
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }

}
