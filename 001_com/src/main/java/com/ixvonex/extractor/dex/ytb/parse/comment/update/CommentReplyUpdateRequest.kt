/*
 * Builds the POST that submits the edited text of a comment or reply. fillParams puts the video
 * URL and tracking params into the client payload, writes the update params and text under keys
 * chosen by isComment, and sets the referer header; createRequest only forms the URL.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.update

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyUpdateParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentReplyUpdateRequest : BaseRequestBuilder<IRequestCommentReplyUpdateParam>(),
    RequestBuilder<IRequestCommentReplyUpdateParam> {

    override fun fillParams(requestParam: IRequestCommentReplyUpdateParam) {
        val clientMap = payload
        clientMap["graftUrl"] = requestParam.videoUrl
        clientMap["originalUrl"] = requestParam.videoUrl
        clientMap["clickTrackingParams"] = requestParam.updateTrackingParams

        if (requestParam.isComment) {
            rootMap["updateCommentParams"] = requestParam.updateParams
            rootMap["commentText"] = requestParam.updateText
        } else {
            rootMap["updateReplyParams"] = requestParam.updateParams
            rootMap["replyText"] = requestParam.updateText
        }

        extraHeader["referer"] = requestParam.videoUrl
    }

    override fun createRequest(requestParam: IRequestCommentReplyUpdateParam): HotFixRequest {
        val url =
            "https://www.youtube.com${requestParam.updateUrl}?key=${requestKey}"
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }
}
