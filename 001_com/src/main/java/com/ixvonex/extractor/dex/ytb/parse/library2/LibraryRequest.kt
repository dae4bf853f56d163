/*
 * Builds the POST request that fetches the library browse page. fillParams adds the page's graft
 * URL to the inherited payload and its browse id to the root map. createRequest posts to the
 * inherited postRequestUrl, so it relies on the base class to assemble the body from those maps.
 */
package com.ixvonex.extractor.dex.ytb.parse.library2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestLibraryParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class LibraryRequest : BaseRequestBuilder<IRequestLibraryParam>(),
    RequestBuilder<IRequestLibraryParam> {
    /**
     * Uses fixed values for every request. The parameter is not read.
     */
    override fun fillParams(requestParam: IRequestLibraryParam) {
        payload.put("graftUrl", "/feed/library")
        rootMap.put("browseId", "FElibrary")

    }

    override fun createRequest(requestParam: IRequestLibraryParam): HotFixRequest {
        val url = postRequestUrl
        return HotFixRequest(url, HotFixRequestMethod.POST)
    }
}
