/*
 * Builds the notification comments request in one of two modes, chosen by isRequestMore. The first
 * request posts to the linkedCommentUrl path with requestKey, and sends the video id, linked
 * comment id and tracking params in the body maps along with an x-origin header. A follow-up
 * request instead takes its headers from RequestHeaders and posts to the comment service URL. It
 * reads the continuation, click tracking params and session token from the ParseTagMap entries
 * that NotificationCommentsParser wrote.
 */
package com.ixvonex.extractor.dex.ytb.parse.notificationcomments

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentListParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

import org.json.JSONObject

class NotificationCommentsRequest : BaseRequestBuilder<IRequestNotifyCommentListParam>(),
                                    RequestBuilder<IRequestNotifyCommentListParam> {

    override fun fillParams(requestParam: IRequestNotifyCommentListParam) {
        // A more request leaves payload and rootMap untouched and only sets specialHeader.
        if (requestParam.isRequestMore) {
            specialHeader = (
                RequestHeaders.buildHeaders(
                    requestParam
                )
            )
        } else {
            payload["graftUrl"] = "https://www.youtube.com/"
            payload["clickTrackingParams"] = requestParam.linkedCommentTrackingParams
            // The video id and linked comment id are nested as one JSON object under
            // fetchCommentsParams.
            val paramJson = JSONObject().apply {
                put("encryptedVideoId", requestParam.videoId)
                put("linkedCommentId", requestParam.linkedCommentId)
            }
            rootMap["fetchCommentsParams"] = paramJson
            rootMap["notificationsMenuRequestType"] = "NOTIFICATIONS_MENU_REQUEST_TYPE_COMMENTS"
            extraHeader["x-origin"] = "https://www.youtube.com"
        }
    }

    override fun createRequest(requestParam: IRequestNotifyCommentListParam): HotFixRequest {
        return if (requestParam.isRequestMore) {
            val videoUrl = "https://www.youtube.com/watch?v=${requestParam.videoId}"
            // Missing entries fall back to empty strings, so a more request made before any parse
            // still builds a URL, with empty ctoken, continuation and itct values.
            val continuation =
                (ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag] as String?)
                    ?: ""
            val ctp =
                (ParseTagMap.getInstance()[ParseTagMap.tagClickTrackingParamsPrefix + requestParam.tabTag] as String?)
                    ?: ""
            // The token key uses the same watch-URL form the parser writes, so videoId must match
            // the one used for the earlier parse.
            val xsrfToken =
                (ParseTagMap.getInstance()[ParseTagMap.tagXsrfTokenPrefix + videoUrl] as String?) ?: ""
            // The continuation token is placed in both the ctoken and the continuation query
            // parameters.
            val url =
                "https://www.youtube.com/comment_service_ajax?action_get_comments=1&pbj=1&ctoken=$continuation&continuation=$continuation&itct=$ctp"
            val request =
                HotFixRequest(
                    url,
                    HotFixRequestMethod.POST
                )
            request.requestBody = HotFixRequest.HotFixRequestBody().apply {
                bodyParams = mutableMapOf(Pair("session_token", xsrfToken))
            }
            request
        } else {
            // linkedCommentUrl is appended straight after the host, so it is expected to be a path
            // starting with a slash; requestKey comes from the base builder.
            val url = "https://www.youtube.com${requestParam.linkedCommentUrl}?key=$requestKey"
            HotFixRequest(url, HotFixRequestMethod.POST)
        }
    }
}
