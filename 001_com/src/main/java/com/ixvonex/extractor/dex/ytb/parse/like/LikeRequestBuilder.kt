/*
 * Builds the request that toggles a like. When isLiked is true it uses the remove-like URL and
 * params, otherwise the like ones. fillParams puts that choice into the inherited payload and
 * rootParam, and createRequest uses it for the POST URL.
 */
package com.ixvonex.extractor.dex.ytb.parse.like

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class LikeRequestBuilder : BaseRequestBuilder<IRequestLikeParam>(), RequestBuilder<IRequestLikeParam> {
    override fun fillParams(requestParam: IRequestLikeParam) {
        if (requestParam.isLiked) {
            payload.put("graftUrl", requestParam.removeLikeUrl)
            rootParam = requestParam.removeLikeParams
        } else {
            payload.put("graftUrl", requestParam.likeUrl)
            rootParam = requestParam.likeParams
        }
        payload.put("clickTrackingParams", requestParam.toggledLikeClickTrackingParams)
    }

    override fun createRequest(requestParam: IRequestLikeParam): HotFixRequest {
        val url = if (requestParam.isLiked) {
            "https://www.youtube.com" + requestParam.removeLikeUrl
        } else {
            "https://www.youtube.com" + requestParam.likeUrl
        }
        // requestKey is inherited from BaseRequestBuilder and is added as the key query parameter.
        return HotFixRequest(url + "?key=" + requestKey, HotFixRequestMethod.POST)
    }
}
