/*
 * Builds the POST request for one trending tab, using the tab URL from the request parameter as
 * graftUrl, with a fixed browseId and referer.
 */
package com.ixvonex.extractor.dex.ytb.parse.trending2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

internal class TrendingTabRequest : BaseRequestBuilder<IRequestTrendingParam>(), RequestBuilder<IRequestTrendingParam> {

    override fun fillParams(requestParam: IRequestTrendingParam) {
        payload["graftUrl"] = requestParam.trendingTabUrl
        rootMap["browseId"] = "FEtrending"
        extraHeader["referer"] = "https://www.youtube.com/feed/trending"
        // The text after the first bp=, up to any later bp=, becomes params; for example,
        // /feed/trending?bp=abc splits into two parts and gives abc. With no bp= there is one part
        // and params is not set.
        val bpParam = requestParam.trendingTabUrl.split("bp=")
        if (bpParam.size > 1) {
            rootMap["params"] = bpParam[1]
        }
    }

    override fun createRequest(requestParam: IRequestTrendingParam): HotFixRequest {
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }

}
