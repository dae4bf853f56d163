/*
 * Builds the GET request that records a playback in history, using the videoStatsPlaybackUrl
 * carried by the parameter. fillParams copies the headers from RequestHeaders into specialHeader.
 * createRequest then appends a fresh cpn value and ver=2 to that URL.
 */
package com.ixvonex.extractor.dex.ytb.parse.history.add.impl

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestAddToHistoryParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

import java.util.UUID

class AddHistoryRequest : BaseRequestBuilder<IRequestAddToHistoryParam>(),
    RequestBuilder<IRequestAddToHistoryParam> {

    override fun fillParams(requestParam: IRequestAddToHistoryParam) {
        specialHeader.putAll(RequestHeaders.buildHeaders(requestParam))
    }

    override fun createRequest(requestParam: IRequestAddToHistoryParam): HotFixRequest {
        // last 16 hex chars of a random UUID, sent as the cpn parameter
        var cpn =
            UUID.randomUUID().toString().replace("-", "").substring(16)
        // The base URL must already carry a query string, since cpn is joined with & rather than
        // ?. Each call yields a new cpn.
        return HotFixRequest(
            requestParam.videoStatsPlaybackUrl + "&cpn=" + cpn + "&ver=2",
            HotFixRequestMethod.GET
        )
    }

}
