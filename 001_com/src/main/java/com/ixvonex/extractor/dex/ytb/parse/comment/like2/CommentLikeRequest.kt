/*
 * Builds the POST that likes or unlikes a comment, taking each value from the remove-like or like
 * fields of requestParam depending on isLiked. fillParams fills payload, rootMap and the referer
 * header. createRequest builds the endpoint URL from the chosen path and requestKey.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.like2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentLikeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentLikeRequest : BaseRequestBuilder<IRequestCommentLikeParam>(), RequestBuilder<IRequestCommentLikeParam> {
    // An already liked comment gets the remove-like action instead
    override fun fillParams(requestParam: IRequestCommentLikeParam) {
        payload.put("graftUrl", requestParam.videoUrl)
        payload.put("originalUrl", requestParam.videoUrl)
        payload.put("clickTrackingParams", if (requestParam.isLiked) requestParam.removeLikeTrackingParams else requestParam.likeTrackingParams)
        // The chosen token is wrapped as one-element JSON array text, so the token t gives ["t"].
        rootMap["actions"] = "[\"" + (if (requestParam.isLiked) requestParam.removeLikeParam else requestParam.likeParam) + "\"]"
        extraHeader["referer"] = requestParam.videoUrl
    }

    override fun createRequest(requestParam: IRequestCommentLikeParam): HotFixRequest {
        // Like and unlike use separate paths from requestParam, and both carry requestKey as the
        // key query parameter.
        val url = "https://www.youtube.com" + (if (requestParam.isLiked) requestParam.removeLikeUrl else requestParam.likeUrl) + "?key=" + requestKey
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }
}
