/*
 * Builds the POST request that posts a reply under a comment. It takes the reply endpoint path,
 * createReplyParams and tracking params that were read earlier from the comment's reply button,
 * together with the reply text. fillParams fills the body and the referer header kept by
 * BaseRequestBuilder, and createRequest appends the path and requestKey to the site root.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyAddParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

internal class CommentReplyAddRequestBuilder :
    BaseRequestBuilder<IRequestNotifyCommentReplyAddParam>(),
    RequestBuilder<IRequestNotifyCommentReplyAddParam> {
    override fun fillParams(requestParam: IRequestNotifyCommentReplyAddParam) {
        payload.put("graftUrl", requestParam.videoUrl)
        payload.put("originalUrl", requestParam.videoUrl)
        payload.put("clickTrackingParams", requestParam.replyTrackingParams)
        // createReplyParams tells the server which comment the reply belongs to, and commentText
        // is the reply body sent as given.
        rootMap["createReplyParams"] = requestParam.replyParams
        rootMap["commentText"] = requestParam.commentText
        extraHeader["referer"] = requestParam.videoUrl
    }

    override fun createRequest(requestParam: IRequestNotifyCommentReplyAddParam): HotFixRequest {
        val api = "https://www.youtube.com" + requestParam.replyUrl + "?key=" + requestKey
        return HotFixRequest(api, HotFixRequestMethod.POST)
    }
}
