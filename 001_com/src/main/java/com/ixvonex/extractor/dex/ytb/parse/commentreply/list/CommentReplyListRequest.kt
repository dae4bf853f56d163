/*
 * Builds the POST to comment_service_ajax that fetches one page of replies to a comment. The first
 * page uses the token and tracking params stored under the detail tags for the comment id, which
 * are set outside this class. Later pages use the values CommentReplyListParser saved under the
 * commentReply tags. The xsrf token stored for the video URL is sent as session_token in the body.
 * Any missing map entry becomes an empty string.
 */
package com.ixvonex.extractor.dex.ytb.parse.commentreply.list

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyListParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentReplyListRequest : BaseRequestBuilder<IRequestNotifyCommentReplyListParam>(), RequestBuilder<IRequestNotifyCommentReplyListParam> {

    override fun fillParams(requestParam: IRequestNotifyCommentReplyListParam) {
        // The base headers are built from the param, the three referer-style headers are set to
        // the video URL, and the result is merged into specialHeader.
        val headers = RequestHeaders.buildHeaders(requestParam)
        headers["referer"] = requestParam.videoUrl
        headers["x-spf-previous"] = requestParam.videoUrl
        headers["x-spf-referer"] = requestParam.videoUrl

        specialHeader.putAll(headers)
    }

    override fun createRequest(requestParam: IRequestNotifyCommentReplyListParam): HotFixRequest {
        // videoId holds the first-page continuation token, read under the detail tag for this
        // comment id.
        var videoId = ParseTagMap.getInstance()[ParseTagMap.detailCommentReplyContinuationTag + requestParam.commentId] as String? ?: ""
        val videoClickTrackingParams = ParseTagMap.getInstance()[ParseTagMap.detailCommentReplyClickTrackingParamsTag + requestParam.commentId] as String? ?: ""

        val videoXsrfToken: String = ParseTagMap.getInstance()[ParseTagMap.tagXsrfTokenPrefix + requestParam.videoUrl] as String? ?: ""
        var commentId = videoId
        var clickTrackingParams = videoClickTrackingParams
        // For later pages, both values switch to those stored by the parser. If the parser stored
        // empty strings, ctoken and itct are sent empty.
        if (requestParam.isRequestMore) {
            commentId = ParseTagMap.getInstance()[ParseTagMap.commentReplyContinuationTag + requestParam.commentId] as String? ?: ""
            clickTrackingParams = ParseTagMap.getInstance()[ParseTagMap.commentReplyClickTrackingParamsTag + requestParam.commentId] as String? ?: ""
        }

        // The same token fills both ctoken and continuation. For example, token T and params P
        // give ...&ctoken=T&continuation=T&itct=P.
        val url = "https://www.youtube.com/comment_service_ajax?action_get_comment_replies=1&pbj=1&ctoken=$commentId&continuation=$commentId&itct=$clickTrackingParams"

        val request = HotFixRequest(url, HotFixRequestMethod.POST)
        val requestBody: HotFixRequest.HotFixRequestBody = HotFixRequest.HotFixRequestBody().apply {
            // session_token is empty when no xsrf token has been stored for this videoUrl.
            bodyParams = mutableMapOf("session_token" to videoXsrfToken)
        }

        request.requestBody = requestBody
        return request
    }
}
