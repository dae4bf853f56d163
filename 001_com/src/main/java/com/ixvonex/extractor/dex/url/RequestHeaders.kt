/*
 * Builds site request headers from one request's language and cookies; BaseRequestBuilder uses
 * them unless a builder sets specialHeader.
 */
package com.ixvonex.extractor.dex.url

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder

/**
 * The headers every site request carries, for the settings and cookies of one request.
 */
object RequestHeaders {
    fun buildHeaders(requestParam: IRequestParam): MutableMap<String, String> {
        val headers = linkedMapOf(
            "user-agent" to UserAgent.getUserAgent(null),
            "accept-language" to requestParam.language,
            "x-youtube-client-name" to "1",
            "x-youtube-client-version" to BaseRequestBuilder.clientVersion
        )
        val cookie = RequestCookies.buildRequestCookie(requestParam)
        // With no cookies the header is left out rather than sent empty.
        if (cookie.isNotEmpty()) {
            headers["cookie"] = cookie
        }
        return headers
    }
}
