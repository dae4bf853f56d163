/*
 * Builds the POST request that posts a reply or a top-level comment. createRequest joins the site
 * host, the relative reply URL and the requestKey query value. fillParams fills the payload, root
 * map and extra headers held by the base builder.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyAddParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentReplyAddRequest : BaseRequestBuilder<IRequestCommentReplyAddParam>(), RequestBuilder<IRequestCommentReplyAddParam> {

    override fun createRequest(param: IRequestCommentReplyAddParam): HotFixRequest {

        val requestUrl = "https://www.youtube.com${param.replyUrl}?key=$requestKey"
        return HotFixRequest(requestUrl, HotFixRequestMethod.POST)
    }

    override fun fillParams(param: IRequestCommentReplyAddParam) {
        payload.put("graftUrl", param.videoUrl)
        payload.put("originalUrl", param.videoUrl)
        payload.put("clickTrackingParams", param.replyTrackingParams)

        val replyParams = param.replyParams
        // The same parameter string goes under createCommentParams for a top-level comment and
        // under createReplyParams for a reply.
        if (param.isComment) {
            rootMap.put("createCommentParams", replyParams)
        } else {
            rootMap.put("createReplyParams", replyParams)
        }
        rootMap.put("commentText", param.commentText)
        // The video page is sent as referer, matching graftUrl and originalUrl above.
        extraHeader.put("referer", param.videoUrl)
    }
}
