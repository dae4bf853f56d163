/*
 * Builds home feed requests in two modes chosen by isRequestMore: a first page is a GET of the
 * site with a country query and custom headers, while a follow-up page is a POST to postRequestUrl
 * with originalUrl and graftUrl in payload. A stored featured response can stand in for a network
 * reply once, and the set-cookie header of a first page is kept per tab tag in ParseStateHolder.
 */
package com.ixvonex.extractor.dex.ytb.parse.home2

import android.text.TextUtils
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.state.ParseStateHolder

internal class HomeRequestProcessor : BaseRequestBuilder<IRequestHomeParam>(),
    RequestBuilder<IRequestHomeParam> {

    override fun fillParams(requestParam: IRequestHomeParam) {
        // Follow-up pages only fill payload; first pages only set specialHeader from the request
        // parameters.
        if (requestParam.isRequestMore) {
            payload["originalUrl"] = "https://www.youtube.com/"
            payload["graftUrl"] = "https://www.youtube.com/"
        } else {
            specialHeader = RequestHeaders.buildHeaders(requestParam)
        }
    }

    override fun createRequest(requestParam: IRequestHomeParam): HotFixRequest {
        return if (requestParam.isRequestMore) {
            HotFixRequest(postRequestUrl, HotFixRequestMethod.POST)
        } else {
            HotFixRequest("https://www.youtube.com?gl=${requestParam.country}", HotFixRequestMethod.GET)
        }
    }

    // Hands out a stored home response once; the stored value is cleared on every call.
    override fun getCachedResponse(requestParam: IRequestHomeParam): HotFixResponse? {
        val cached = ParseTagMap.getInstance()[ParseTagMap.featuredResponseKey] as String?
        ParseTagMap.getInstance()[ParseTagMap.featuredResponseKey] = ""
        // TextUtils.isEmpty treats both a missing value and the "" written just above as empty, so
        // a second call without a newly stored value returns null.
        val hotFixResponse = if (TextUtils.isEmpty(cached)) {
            null
        } else {
            HotFixResponse().apply {
                isSuccessful = true
                code = 200
                response = cached
            }
        }
        return hotFixResponse
    }

    // Remembers the cookies of a tab's first page.
    override fun handleResponseCookies(
        requestParam: IRequestHomeParam,
        response: HotFixResponse
    ): HotFixResponse? {
        if (!requestParam.isRequestMore) {
            // header!! throws if the response has no header map; a missing set-cookie stores "",
            // so the tab's entry is still replaced.
            ParseStateHolder.INSTANCE.cache[requestParam.tabTag] =
                response.header!!["set-cookie"] as String? ?: ""
        }
        return null
    }


}
