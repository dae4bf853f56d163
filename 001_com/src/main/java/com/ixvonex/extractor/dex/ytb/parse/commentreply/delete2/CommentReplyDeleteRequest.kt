/*
 * Builds the POST request that deletes a comment reply. fillParams copies values from the param
 * into the payload, rootMap and extraHeader maps inherited from BaseRequestBuilder. createRequest
 * forms only the URL, from deleteUrl and requestKey. How those maps are attached to the request is
 * decided by the base class.
 */
package com.ixvonex.extractor.dex.ytb.parse.commentreply.delete2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyDeleteParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class CommentReplyDeleteRequest : BaseRequestBuilder<IRequestNotifyCommentReplyDeleteParam>(), RequestBuilder<IRequestNotifyCommentReplyDeleteParam> {

    override fun fillParams(requestParam: IRequestNotifyCommentReplyDeleteParam) {
        payload["graftUrl"] = requestParam.videoUrl
        payload["originalUrl"] = requestParam.videoUrl
        payload["clickTrackingParams"] = requestParam.deleteTrackingParams
        // The actions value is the text of a one-element JSON array. For example, deleteParams
        // "abc" becomes ["abc"].
        rootMap["actions"] = "[\"" + requestParam.deleteParams + "\"]"
        extraHeader["referer"] = requestParam.videoUrl
    }

    override fun createRequest(requestParam: IRequestNotifyCommentReplyDeleteParam): HotFixRequest {
        val url = "https://www.youtube.com" + requestParam.deleteUrl + "?key=" + requestKey
        val request = HotFixRequest(url, HotFixRequestMethod.POST)

        return request
    }

}
