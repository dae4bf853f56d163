/*
 * Builds the POST request that loads the watch-history feed. fillParams puts graftUrl
 * /feed/history into payload and browseId FEhistory into rootMap, both inherited from
 * BaseRequestBuilder. createRequest ignores its parameter and posts to the inherited
 * postRequestUrl.
 */
package com.ixvonex.extractor.dex.ytb.parse.history.list.impl

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestHistoryListParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class HistoryRequest : BaseRequestBuilder<IRequestHistoryListParam>(),
    RequestBuilder<IRequestHistoryListParam> {

    override fun fillParams(requestParam: IRequestHistoryListParam) {
        payload.put("graftUrl", "/feed/history")
        rootMap["browseId"] = "FEhistory"
    }

    override fun createRequest(requestParam: IRequestHistoryListParam): HotFixRequest {
        return HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
    }
}
