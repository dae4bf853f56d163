/*
 * Builds the guide request: fillParams puts the site root as graftUrl into payload and sets
 * fetchLiveState in rootMap, and createRequest makes a POST to guideUrl; neither method reads
 * requestParam.
 */
package com.ixvonex.extractor.dex.ytb.parse.guide2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

internal class GuideRequestProcessor : BaseRequestBuilder<IRequestParam>(),
    RequestBuilder<IRequestParam> {

    override fun fillParams(requestParam: IRequestParam) {
        payload["graftUrl"] = "https://www.youtube.com/"
        rootMap["fetchLiveState"] = true
    }

    override fun createRequest(requestParam: IRequestParam): HotFixRequest {
        return HotFixRequest(guideUrl, HotFixRequestMethod.POST)
    }
}
