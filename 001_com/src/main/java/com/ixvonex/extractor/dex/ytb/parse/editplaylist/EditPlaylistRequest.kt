/*
 * Builds the POST that applies a playlist edit, sent to editPlaylistUrl from the base builder. It
 * copies the endpoint's tracking params into the payload and uses the endpoint itself as the
 * request root.
 */
package com.ixvonex.extractor.dex.ytb.parse.editplaylist

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestVideoPlaylistParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class EditPlaylistRequest : BaseRequestBuilder<IRequestVideoPlaylistParam>(), RequestBuilder<IRequestVideoPlaylistParam> {

    override fun fillParams(requestParam: IRequestVideoPlaylistParam) {
        payload["graftUrl"] = "https://www.youtube.com/"
        payload["clickTrackingParams"] = requestParam.serviceEndpoint.trackingParams

        // The whole endpoint string becomes the body root, not a field inside rootMap.
        rootParam = requestParam.serviceEndpoint.endpoint
    }


    override fun createRequest(requestParam: IRequestVideoPlaylistParam): HotFixRequest {
        return HotFixRequest(editPlaylistUrl, HotFixRequestMethod.POST)
    }

}
