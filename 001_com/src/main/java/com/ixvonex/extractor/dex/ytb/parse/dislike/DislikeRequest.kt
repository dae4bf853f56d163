/*
 * Builds the POST request that toggles a dislike on or off. The isDisliked flag picks the remove
 * or add variant for both the payload filled by fillParams and the URL built by createRequest. The
 * two methods read the same flag, so the graftUrl in the payload matches the path the request is
 * sent to.
 */
package com.ixvonex.extractor.dex.ytb.parse.dislike

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestDislikeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class DislikeRequest : BaseRequestBuilder<IRequestDislikeParam>(),
    RequestBuilder<IRequestDislikeParam> {
    override fun fillParams(requestParam: IRequestDislikeParam) {
        // When the item is already disliked, the remove variants are used so the call undoes the
        // dislike; otherwise the add variants are used.
        if (requestParam.isDisliked) {
            payload["graftUrl"] = requestParam.removeDislikeUrl
            rootParam = requestParam.removeDislikeParams
        } else {
            payload["graftUrl"] = requestParam.dislikeUrl
            rootParam = requestParam.dislikeParams
        }
        // The click tracking value is the same in both branches.
        payload["clickTrackingParams"] = requestParam.toggledDislikeClickTrackingParams
    }

    override fun createRequest(requestParam: IRequestDislikeParam): HotFixRequest {
        var url: String
        if (requestParam.isDisliked) {
            url = "https://www.youtube.com${requestParam.removeDislikeUrl}"
        } else {
            url = "https://www.youtube.com${requestParam.dislikeUrl}"
        }

        return HotFixRequest("$url?key=$requestKey", HotFixRequestMethod.POST)
    }
}
