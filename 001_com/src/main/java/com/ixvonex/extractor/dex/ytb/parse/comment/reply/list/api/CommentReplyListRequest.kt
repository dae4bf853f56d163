/*
 * Builds the POST request that fetches one page of replies to a comment. The first page uses the
 * continuation and tracking params stored under the detail reply tags for the comment id. Later
 * pages (isRequestMore) use the ones CommentReplyListParser saved after the previous page. The
 * XSRF token stored for the video URL is sent as the session_token body field, and fillParams adds
 * referer headers built from the same URL.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply.list.api

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyListParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentReplyListRequest : BaseRequestBuilder<IRequestCommentReplyListParam>(), RequestBuilder<IRequestCommentReplyListParam> {

    override fun createRequest(requestParam: IRequestCommentReplyListParam): HotFixRequest {

        // A missing entry becomes an empty string, so the URL is still built, with empty ctoken,
        // continuation and itct values.
        var continuation = ParseTagMap.getInstance()[ParseTagMap.detailCommentReplyContinuationTag + requestParam.commentId] as String? ?: ""
        var clickTrackingParams = ParseTagMap.getInstance()[ParseTagMap.detailCommentReplyClickTrackingParamsTag + requestParam.commentId] as String?
                ?: ""
        var xsrfToken = ParseTagMap.getInstance()[ParseTagMap.tagXsrfTokenPrefix + requestParam.videoUrl] as String? ?: ""
        // Only the continuation and tracking params switch to the paging tags. The XSRF token
        // comes from the same per-video entry on every page.
        if (requestParam.isRequestMore) {
            continuation = ParseTagMap.getInstance()[ParseTagMap.commentReplyContinuationTag + requestParam.commentId] as String? ?: ""
            clickTrackingParams = ParseTagMap.getInstance()[ParseTagMap.commentReplyClickTrackingParamsTag + requestParam.commentId] as String? ?: ""
        }
        val url = "https://www.youtube.com/comment_service_ajax" +
                "?action_get_comment_replies=1" +
                "&pbj=1" +
                "&ctoken=$continuation" +
                "&continuation=$continuation" +
                "&itct=$clickTrackingParams"

        return HotFixRequest(url, HotFixRequestMethod.POST).apply {
            val requestBody = HotFixRequest.HotFixRequestBody().apply {
                bodyParams = mutableMapOf("session_token" to xsrfToken)
            }
            this.requestBody = requestBody
        }
    }

    /**
     * Starts from the shared headers for this param, sets the three referer-style headers to the
     * video URL, and merges the result into specialHeader.
     */
    override fun fillParams(requestParam: IRequestCommentReplyListParam) {
        val headers = RequestHeaders.buildHeaders(requestParam)
        headers.put("referer", requestParam.videoUrl)
        headers.put("x-spf-previous", requestParam.videoUrl)
        headers.put("x-spf-referer", requestParam.videoUrl)
        specialHeader.putAll(headers)
    }
}
