/*
 * Builds the POST that deletes a comment reply. The URL is the site origin plus the param's
 * deleteUrl and the shared request key. fillParams puts the video URL and tracking params into the
 * payload, the delete params into rootMap, and a referer into the extra headers.
 */
package com.ixvonex.extractor.dex.ytb.parse.commentreply.delete

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyDeleteParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentReplyDeleteRequest : BaseRequestBuilder<IRequestCommentReplyDeleteParam>(), RequestBuilder<IRequestCommentReplyDeleteParam> {

    override fun createRequest(requestParam: IRequestCommentReplyDeleteParam): HotFixRequest {

        // deleteUrl is appended straight after the host, so it has to be a path that starts with a
        // slash.
        val url = "https://www.youtube.com" + requestParam.deleteUrl + "?key=" + requestKey
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }

    override fun fillParams(requestParam: IRequestCommentReplyDeleteParam) {
        payload.run {
            put("graftUrl", requestParam.videoUrl)
            put("originalUrl", requestParam.videoUrl)
            put("clickTrackingParams", requestParam.deleteTrackingParams)
        }
        // The value is a string holding a one-element JSON array literal. For example,
        // deleteParams "abc" is stored as ["abc"], with no escaping of the text between the
        // quotes.
        rootMap.put("actions", "[\"" + requestParam.deleteParams + "\"]")
        extraHeader.run {
            put("referer", requestParam.videoUrl)
        }
    }
}
