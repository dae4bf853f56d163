/*
 * Builds the liked-videos browse request. fillParams puts the liked playlist path into payload and
 * the browse id into rootMap. createRequest returns a POST to the base builder's postRequestUrl.
 * Neither method reads the request param.
 */
package com.ixvonex.extractor.dex.ytb.parse.likedvideos2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikedListParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class LikedVideosRequest : BaseRequestBuilder<IRequestLikedListParam>(),
                           RequestBuilder<IRequestLikedListParam> {

    override fun fillParams(requestParam: IRequestLikedListParam) {
        payload["graftUrl"] = "/playlist?list=LL" // fixed liked video list id
        rootMap["browseId"] = "VLLL"
    }

    override fun createRequest(requestParam: IRequestLikedListParam): HotFixRequest {
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }
}
