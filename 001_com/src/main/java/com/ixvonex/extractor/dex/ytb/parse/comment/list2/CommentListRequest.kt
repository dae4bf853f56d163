/*
 * Builds the POST that fetches a page of comments for a video page URL. fillParams copies headers
 * from RequestHeaders.buildHeaders into specialHeader and points the referer headers at that URL.
 * createRequest reads the continuation, tracking params and session token from the shared
 * ParseTagMap, under keys made of a prefix plus the URL, so those values must be stored for the
 * same URL beforehand. A first request uses the detail-page keys, which a chosen sort order can
 * override. A request for more uses the keys for following pages.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.list2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestCommentListParam
import com.ixvonex.extractor.dex.url.Logger
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentListRequest : BaseRequestBuilder<IRequestCommentListParam>(), RequestBuilder<IRequestCommentListParam> {

    override fun fillParams(requestParam: IRequestCommentListParam) {
        specialHeader.putAll(
            RequestHeaders.buildHeaders(requestParam).apply {
                put("referer", requestParam.url)
                put("x-spf-previous", requestParam.url)
                put("x-spf-referer", requestParam.url)
            }
        )
    }

    override fun createRequest(requestParam: IRequestCommentListParam): HotFixRequest {
        // Each key joins a ParseTagMap prefix with requestParam.url, so the values are looked up
        // per URL.
        val detailFirstRequestSearchContinuationTag = ParseTagMap.detailCommentContinuationTag + requestParam.url
        val detailFirstRequestSearchClickTrackingParamsTag =
            ParseTagMap.detailCommentClickTrackingParamsTag + requestParam.url
        val detailRequestItemContinuationTag = ParseTagMap.commentContinuationTag + requestParam.url
        val detailRequestItemClickTrackingParamsTag = ParseTagMap.commentClickTrackingParamsTag + requestParam.url
        val tagXsrfToken = ParseTagMap.tagXsrfTokenPrefix + requestParam.url
        val xsrfToken = ParseTagMap.xsrfTokenPrefix + requestParam.url
        // A missing or null entry becomes an empty string, and a value that is not a String throws
        // ClassCastException.
        var continuation = ParseTagMap.getInstance().get(detailFirstRequestSearchContinuationTag) as String? ?: ""
        var clickTrackingParams =
            ParseTagMap.getInstance().get(detailFirstRequestSearchClickTrackingParamsTag) as String? ?: ""
        var xsrfTokens = ParseTagMap.getInstance().get(tagXsrfToken) as String? ?: ""
        // A request for more replaces all three values, and it takes the session token from a
        // different key than the first request.
        if (requestParam.isRequestMore) {
            xsrfTokens = ParseTagMap.getInstance().get(xsrfToken) as String? ?: ""
            continuation = ParseTagMap.getInstance().get(detailRequestItemContinuationTag) as String? ?: ""
            clickTrackingParams = ParseTagMap.getInstance().get(detailRequestItemClickTrackingParamsTag) as String? ?: ""
        } else {
            // Any failure while reading the sort type is logged, and the detail-page values stay
            // in place.
            try {
                // A chosen sort order brings its own continuation and tracking params
                if (requestParam.sortType != null) {
                    continuation = requestParam.sortType!!.continuation
                    clickTrackingParams = requestParam.sortType!!.clickTrackingParams
                }
            } catch (tr: Throwable) {
                Logger.logException("PCommentListRequest", tr)
            }
        }
        val url =
            "https://www.youtube.com/comment_service_ajax?action_get_comments=1&pbj=1&ctoken=$continuation&continuation=$continuation&itct=$clickTrackingParams"
        return HotFixRequest(url, HotFixRequestMethod.POST).apply {
            requestBody = HotFixRequest.HotFixRequestBody().apply {
                // The session token travels as the session_token body parameter and is empty when
                // nothing was stored.
                this.bodyParams = mutableMapOf("session_token" to xsrfTokens)
            }
        }
    }
}
