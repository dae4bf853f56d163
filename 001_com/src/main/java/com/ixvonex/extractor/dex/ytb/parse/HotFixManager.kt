/*
 * Holds the host-supplied request, log and getter hooks and runs one request-then-parse cycle. A
 * failed request becomes an ErrorResponse with its code and body; a successful one is parsed and
 * the parse result is returned.
 */
package com.ixvonex.extractor.dex.ytb.parse

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.dex.login.LoginCookieManager
import com.ixvonex.extractor.dex.response.ErrorResponse
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.ytb.parse.log.LogSender

object HotFixManager {

    /**
     * These are lateinit, so the host must assign them before first use or Kotlin throws
     * UninitializedPropertyAccessException; RequestLogger reads log.
     */
    lateinit var httpRequest: IHotFixHttpRequest
    lateinit var log: IHotFixLog
    lateinit var getter: IHotFixGetter

    fun <P, R> handleResponse(requestParam: P, provider: RequestResponseParser<P, R>): IBaseResponse<R> {
        val response = provider.buildRequest(requestParam)
        return if (!response.isSuccessful) {
            ErrorResponse(response.code, response.response)
        } else {
            val parseRet = provider.parseResponse(requestParam, response)
            // Only HttpResponse results with a non-empty body go to LogSender, with code and
            // message joined as extra, e.g. "-240000, contents is empty".
            if(parseRet is HttpResponse<*> && !TextUtils.isEmpty(parseRet.response)) {
                val extra = "${parseRet.code}, ${parseRet.msg}"
                LogSender().sendLog(parseRet.response, extra)
            }
            parseRet
        }
    }

    fun isLoggedIn(): Boolean {
        return LoginCookieManager.loginCookieAssert(LoginCookieManager.loginCookieProvider?.invoke())
    }


}
