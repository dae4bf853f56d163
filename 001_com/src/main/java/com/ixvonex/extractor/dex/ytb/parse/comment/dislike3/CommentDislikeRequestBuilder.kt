/*
 * Builds the POST request that toggles a dislike on a comment. When isDisliked is already true it
 * sends the remove-dislike URL, params and tracking params; otherwise it sends the dislike ones.
 * fillParams writes the body fields and the referer header into state inherited from
 * BaseRequestBuilder, and createRequest forms the endpoint URL. Both methods branch on the same
 * flag, so the body and the URL always describe the same action.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.dislike3

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentDislikeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

internal class CommentDislikeRequestBuilder : BaseRequestBuilder<IRequestNotifyCommentDislikeParam>(),
    RequestBuilder<IRequestNotifyCommentDislikeParam> {
    override fun fillParams(requestParam: IRequestNotifyCommentDislikeParam) {
        val trackingParams =
            if (requestParam.isDisliked) requestParam.removeDislikeTrackingParams else requestParam.dislikeTrackingParams
        val dislikeParam =
            if (requestParam.isDisliked) requestParam.removeDislikeParam else requestParam.dislikeParam
        payload.put("graftUrl", requestParam.videoUrl)
        payload.put("originalUrl", requestParam.videoUrl)
        payload.put("clickTrackingParams", trackingParams)
        // The action param is wrapped by string templating into the text of a one-element JSON
        // array, so a dislikeParam of abc becomes ["abc"].
        rootMap.put("actions", "[\"$dislikeParam\"]")
        extraHeader["referer"] = requestParam.videoUrl
    }

    override fun createRequest(requestParam: IRequestNotifyCommentDislikeParam): HotFixRequest {
        val url = if (requestParam.isDisliked) requestParam.removeDislikeUrl else requestParam.dislikeUrl
        val fullUrl = "https://www.youtube.com$url?key=$requestKey"
        return HotFixRequest(fullUrl, HotFixRequestMethod.POST)
    }
}
