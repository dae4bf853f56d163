/*
 * Builds the detail request: fillParams merges headers built from the request parameter into the
 * inherited specialHeader map and adds a form content type, and createRequest sends a plain GET to
 * the parameter's own url.
 */
package com.ixvonex.extractor.dex.ytb.parse.detail

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class DetailRequestParser : BaseRequestBuilder<IRequestDetailParam>(),
    RequestBuilder<IRequestDetailParam> {

    override fun fillParams(requestParam: IRequestDetailParam) {
        specialHeader.apply {
            putAll(RequestHeaders.buildHeaders(requestParam))
            // This runs after putAll, so it replaces any content-type value that buildHeaders
            // returned under the same key.
            put("content-type", "application/x-www-form-urlencoded")
        }
    }

    override fun createRequest(requestParam: IRequestDetailParam) =
        HotFixRequest(url = requestParam.url, requestMethod = HotFixRequestMethod.GET)
}
