/*
 * Builds the GET request for search suggestions from the keyword, language and country; fillParams
 * adds only two fetch headers.
 */
package com.ixvonex.extractor.dex.ytb.parse.search2

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import java.net.URLEncoder

/**
 * 搜索建议请求器
 */
class SuggestionRequest : BaseRequestBuilder<IRequestSearchParam>(),
    RequestBuilder<IRequestSearchParam> {
    override fun fillParams(requestParam: IRequestSearchParam) {
        extraHeader["sec-fetch-mode"] = "cors"
        extraHeader["sec-fetch-site"] = "cross-site"
    }

    override fun createRequest(requestParam: IRequestSearchParam): HotFixRequest {
        // Only the keyword is URL-encoded, while language and country go in as given. The reply is
        // read by SuggestionParser, which strips a leading ")]}'".
        val url =
            "https://clients1.google.com/complete/search?client=youtube&hl=${requestParam.language}&gl=${requestParam.country}&gs_rn=64&gs_ri=youtube&ds=yt&q=${URLEncoder.encode(requestParam.keyword.toString(), "UTF-8")}&xhr=t&xssi=t"
        return HotFixRequest(url, HotFixRequestMethod.GET)
    }
}
