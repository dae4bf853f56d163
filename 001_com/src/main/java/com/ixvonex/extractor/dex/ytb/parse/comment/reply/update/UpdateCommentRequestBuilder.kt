/*
 * Builds the POST request that edits an existing comment or reply on a video. fillParams puts the
 * video URL and tracking params into payload, chooses comment or reply field names in rootMap, and
 * sets the referer header to the video URL. createRequest appends the caller's updateUrl path and
 * requestKey to the site host.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply.update

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyUpdateParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class UpdateCommentRequestBuilder : BaseRequestBuilder<IRequestNotifyCommentReplyUpdateParam>(), RequestBuilder<IRequestNotifyCommentReplyUpdateParam> {

    override fun fillParams(requestParam: IRequestNotifyCommentReplyUpdateParam) {
        payload["graftUrl"] = requestParam.videoUrl
        payload["originalUrl"] = requestParam.videoUrl
        payload["clickTrackingParams"] = requestParam.updateTrackingParams
        // updateParams and updateText go under comment keys when isComment is true and under reply
        // keys otherwise, so the flag must match the kind of item being edited.
        if (requestParam.isComment) {
            rootMap["updateCommentParams"] = requestParam.updateParams
            rootMap["commentText"] = requestParam.updateText
        } else {
            rootMap["updateReplyParams"] = requestParam.updateParams
            rootMap["replyText"] = requestParam.updateText
        }
        extraHeader["referer"] = requestParam.videoUrl
    }

    override fun createRequest(requestParam: IRequestNotifyCommentReplyUpdateParam): HotFixRequest {
        val url = "https://www.youtube.com${requestParam.updateUrl}?key=${requestKey}"
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }

}
