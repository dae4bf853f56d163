/*
 * Builds the POST that adds or removes a dislike on a comment, with every value chosen by
 * requestParam.isDisliked. fillParams puts the video URL and the chosen tracking params into
 * payload, the action token into rootMap and the video URL into a referer header. createRequest
 * then joins the chosen endpoint path with the fixed host and requestKey.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.dislike2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentDislikeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentDislikeRequest : BaseRequestBuilder<IRequestCommentDislikeParam>(),
    RequestBuilder<IRequestCommentDislikeParam> {

    // An already disliked comment gets the remove-dislike action instead
    override fun fillParams(requestParam: IRequestCommentDislikeParam) {
        payload.put("graftUrl", requestParam.videoUrl)
        payload.put("originalUrl", requestParam.videoUrl)
        payload.put(
            "clickTrackingParams",
            if (requestParam.isDisliked) requestParam.removeDislikeTrackingParams
            else requestParam.dislikeTrackingParams
        )
        // actions holds JSON array text with one quoted token, so the token abc becomes ["abc"].
        rootMap["actions"] =
            "[\"" + (if (requestParam.isDisliked) requestParam.removeDislikeParam else requestParam.dislikeParam) + "\"]"
        extraHeader["referer"] = requestParam.videoUrl
    }

    override fun createRequest(requestParam: IRequestCommentDislikeParam): HotFixRequest {
        val url =
            "https://www.youtube.com" + (if (requestParam.isDisliked) requestParam.removeDislikeUrl else requestParam.dislikeUrl) + "?key=" + requestKey
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }
}
