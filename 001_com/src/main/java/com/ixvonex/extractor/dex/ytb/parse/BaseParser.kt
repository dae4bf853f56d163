package com.ixvonex.extractor.dex.ytb.parse

import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.url.Logger

/**
 * Base of the response parsers: the first page goes to parseResponse, a "more" request
 * (IRequestParam.isRequestMore) to parseMoreResponse. An empty body or a parser exception becomes
 * createErrorResponse.
 */
abstract class BaseParser<P, R> : ResponseParser<P, R> {
    abstract fun parseResponse(requestParam: P, response: String): IBaseResponse<R>

    abstract fun parseMoreResponse(requestParam: P, response: String): IBaseResponse<R>

    abstract fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<R>

    override fun parseResponse(p: P, response: HotFixResponse): IBaseResponse<R> {
        val body = response.response
        if (body.isNullOrEmpty()) {
            return createErrorResponse(-1, "empty response", "")
        }
        return try {
            if ((p as? IRequestParam)?.isRequestMore == true) {
                parseMoreResponse(p, body)
            } else {
                parseResponse(p, body)
            }
        } catch (e: Exception) {
            Logger.logException(javaClass.simpleName, e)
            createErrorResponse(-2, e.toString(), body)
        }
    }
}
