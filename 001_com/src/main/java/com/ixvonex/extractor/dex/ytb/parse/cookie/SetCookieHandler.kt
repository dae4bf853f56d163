/*
 * Fetches the site's home page for the request's country and saves the cookies from its response
 * as one shared token. fillParams sets the request headers and createRequest builds the GET
 * request. handleResponseCookies then reads the set-cookie header, removes repeated names, and
 * stores the joined string in ParseStateHolder.INSTANCE.token for other code to read.
 */
package com.ixvonex.extractor.dex.ytb.parse.cookie

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.url.RequestHeaders
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.state.ParseStateHolder

class SetCookieHandler : BaseRequestBuilder<IRequestParam>(), RequestBuilder<IRequestParam> {
        /**
         * Always returns null. Its only output is the side effect on the shared token, which is
         * written only when the response has both headers and a set-cookie entry.
         */
        override fun handleResponseCookies(requestParam: IRequestParam, response: HotFixResponse): HotFixResponse? {
            val responseHeader = response.header
            if (responseHeader != null) {
                val setCookie = responseHeader["set-cookie"]
                if (setCookie != null) {
                    // The header is split only on a semicolon followed by a space, so segments
                    // joined any other way stay together.
                    val cookieArray = setCookie.split("; ")
                    // Keep only name=value pairs; a later pair with the same name wins
                    val cookieMap = mutableMapOf<String, String>()
                    for (cookie in cookieArray) {
                        if (cookie.contains("=")) {
                            // The split is at the first '=', so a value may itself contain '='.
                            // For example, "id=a=b" gives key "id" and value "a=b".
                            val index = cookie.indexOf("=")
                            val key = cookie.substring(0, index)
                            val value = cookie.substring(index + 1)
                            cookieMap[key] = value
                        }
                    }
                    // mutableMapOf keeps insertion order, and a repeated name keeps its first
                    // position but takes the later value. For example, "a=1; b=2; a=3" becomes
                    // "a=3; b=2".
                    val stringBuilder = StringBuilder()
                    cookieMap.entries.forEach {
                        if (stringBuilder.isNotEmpty()) {
                            stringBuilder.append("; ")
                        }
                        stringBuilder.append(it.key).append("=").append(it.value)
                    }
                    // This replaces any earlier token completely. It is not merged with it.
                    ParseStateHolder.INSTANCE.token = stringBuilder.toString()
                }
            }
            return null
        }

        override fun fillParams(requestParam: IRequestParam) {
            // Stores the headers in the inherited specialHeader field.
            specialHeader = RequestHeaders.buildHeaders(requestParam)
        }

        override fun createRequest(requestParam: IRequestParam): HotFixRequest {
            // The country is passed as the gl query parameter on the home page URL.
            val templateUrl = "https://www.youtube.com?gl=${requestParam.country}"
            return HotFixRequest(templateUrl, HotFixRequestMethod.GET)
        }
}
