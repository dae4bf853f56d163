/*
 * Builds the POST to the inherited postRequestUrl that browses the Watch Later list. It puts a
 * fixed browseId in rootMap and a graftUrl in payload.
 */
package com.ixvonex.extractor.dex.ytb.parse.watchlaterlist

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterListParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class WatchLaterListRequestParser: BaseRequestBuilder<IRequestWatchLaterListParam>(),
    RequestBuilder<IRequestWatchLaterListParam> {

    override fun fillParams(requestParam: IRequestWatchLaterListParam) {
        rootMap["browseId"] = "VLWL"
        // Continuation requests send the absolute page address as graftUrl, while the first page
        // sends the relative path.
        if (requestParam.isRequestMore) {
            payload["graftUrl"] = "https://www.youtube.com/playlist?list=WL"
        } else {
            payload["graftUrl"] = "/playlist?list=WL"
        }
    }

    override fun createRequest(requestParam: IRequestWatchLaterListParam) =
        HotFixRequest(
            url = postRequestUrl,
            requestMethod = HotFixRequestMethod.POST
        )
}
