package com.ixvonex.extractor.dex.ytb.parse.search2

import android.text.TextUtils
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import java.net.URLEncoder

/**
 * 搜索请求器
 */
class SearchRequest : BaseRequestBuilder<IRequestSearchParam>(),
    RequestBuilder<IRequestSearchParam> {
    override fun fillParams(requestParam: IRequestSearchParam) {
        // A "more" request sends an absolute graftUrl and sets no query or params in rootMap; the
        // first page sends a relative URL.
        if (requestParam.isRequestMore) {
            payload["graftUrl"] =
                "https://www.youtube.com/results?search_query=${URLEncoder.encode(
                    requestParam.keyword,
                    "UTF-8"
                )}"
        } else {
            val searchParams = getSearchParams(requestParam)
            var searchUrl = "/results?search_query=${URLEncoder.encode(requestParam.keyword, "UTF-8")}"
            // When filter params exist, they go both into the graft URL as sp and into the request
            // body as params.
            if (!TextUtils.isEmpty(searchParams)) {
                searchUrl += "&sp=$searchParams"
                // The keyword is URL-encoded as UTF-8 in URLs, but passed raw in the body field.
                rootMap["params"] = searchParams
            }
            payload["graftUrl"] = searchUrl
            rootMap["query"] = requestParam.keyword
        }
        extraHeader["referer"] =
            "https://www.youtube.com/results?search_query=${URLEncoder.encode(
                requestParam.keyword,
                "UTF-8"
            )}"
    }

    override fun createRequest(requestParam: IRequestSearchParam): HotFixRequest {
        // The same POST endpoint serves both first-page and "more" requests; they differ only in
        // the body built in addHeaders.
        return HotFixRequest(searchRequestUrl, HotFixRequestMethod.POST)
    }
}
