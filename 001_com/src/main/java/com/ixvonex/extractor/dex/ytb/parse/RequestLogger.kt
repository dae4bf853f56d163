/*
 * Writes one "ytb_request" event through HotFixManager.log for each stage of a request: begin,
 * success or failure. Each event carries the tab tag and the login, restricted-mode and
 * request-more flags, each as "1" or "0".
 */
package com.ixvonex.extractor.dex.ytb.parse

import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

object RequestLogger {

    @JvmStatic
    @Synchronized
    fun logBegin(requestParam: IRequestParam) {
        HotFixManager.log.log(
            "ytb_request",
            "tag" to requestParam.tabTag,
            "type" to "begin",
            "login" to if (HotFixManager.isLoggedIn()) "1" else "0",
            "restricted" to if (requestParam.isRestrictedMode) "1" else "0",
            "more" to if (requestParam.isRequestMore) "1" else "0"
        )
    }

    @JvmStatic
    @Synchronized
    fun logSuccess(requestParam: IRequestParam, startTime: Long) {
        HotFixManager.log.log(
            "ytb_request",
            "tag" to requestParam.tabTag,
            "type" to "succ",
            "time" to "${System.currentTimeMillis() - startTime}",
            "login" to if (HotFixManager.isLoggedIn()) "1" else "0",
            "restricted" to if (requestParam.isRestrictedMode) "1" else "0",
            "more" to if (requestParam.isRequestMore) "1" else "0",
            // only whether a cookie was sent, never its value
            "cookie" to if (requestParam.cookie.isNullOrEmpty()) "0" else "1"
        )
    }

    @JvmStatic
    @Synchronized
    fun logFailure(requestParam: IRequestParam, url: String, requestBody: String, hotFixResponse: HotFixResponse, startTime: Long
    ) {
        HotFixManager.log.log(
            "ytb_request",
            "tag" to requestParam.tabTag,
            "type" to "fail",
            "url" to url,
            "time" to "${System.currentTimeMillis() - startTime}",
            "login" to if (HotFixManager.isLoggedIn()) "1" else "0",
            "restricted" to if (requestParam.isRestrictedMode) "1" else "0",
            "more" to if (requestParam.isRequestMore) "1" else "0",
            "body" to requestBody,
            "code" to "${hotFixResponse.code}",
            "response" to "${hotFixResponse.response}",
            // only whether a cookie was sent, never its value
            "cookie" to if (requestParam.cookie.isNullOrEmpty()) "0" else "1"
        )
    }
}
