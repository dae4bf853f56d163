/*
 * Builds the POST request that likes a comment or takes a like back. The isLiked flag selects the
 * remove-like URL and params when the comment is already liked, and the like ones otherwise.
 * fillParams fills the inherited payload, rootMap and extraHeader, and createRequest joins the
 * selected path to the host and requestKey.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.like3

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentLikeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

internal class CommentLikeRequestBuilder : BaseRequestBuilder<IRequestNotifyCommentLikeParam>(),
    RequestBuilder<IRequestNotifyCommentLikeParam> {
    override fun fillParams(requestParam: IRequestNotifyCommentLikeParam) {
        val trackingParams =
            if (requestParam.isLiked) requestParam.removeLikeTrackingParams else requestParam.likeTrackingParams
        val likeParam =
            if (requestParam.isLiked) requestParam.removeLikeParam else requestParam.likeParam
        payload.put("graftUrl", requestParam.videoUrl)
        payload.put("originalUrl", requestParam.videoUrl)
        payload.put("clickTrackingParams", trackingParams)
        // Stored as JSON-array text built by hand, so a likeParam of xyz is sent as ["xyz"].
        rootMap["actions"] = "[\"$likeParam\"]"
        extraHeader["referer"] = requestParam.videoUrl
    }

    override fun createRequest(requestParam: IRequestNotifyCommentLikeParam): HotFixRequest {
        // Must use the same isLiked branch as fillParams, or a remove-like body would be sent to
        // the like endpoint or the reverse.
        val url =
            if (requestParam.isLiked) requestParam.removeLikeUrl else requestParam.likeUrl
        val fullUrl = "https://www.youtube.com$url?key=$requestKey"
        return HotFixRequest(fullUrl, HotFixRequestMethod.POST)
    }
}
