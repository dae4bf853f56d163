/*
 * Treats every watch-time reply as success. Each of its three builders ignores the request and the
 * response text and returns an object with code 200, an empty msg and data true, so the result
 * carries nothing from the server's reply.
 */
package com.ixvonex.extractor.dex.ytb.parse.watchTime

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.history.IRequestWatchTimeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseParser

class WatchTimeParser : BaseParser<IRequestWatchTimeParam, Boolean>() {

    /**
     * The code, msg and response passed in are dropped, so this path returns the same
     * success-shaped values as the others.
     */
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<Boolean> {
        return ErrorWatchTimeResponse()
    }

    override fun parseMoreResponse(
        requestParam: IRequestWatchTimeParam,
        response: String
    ): IBaseResponse<Boolean> {
        return DefaultWatchTimeResponse()
    }

    override fun parseResponse(
        requestParam: IRequestWatchTimeParam,
        response: String
    ): IBaseResponse<Boolean> {
        return WatchTimeResponse()
    }

    class ErrorWatchTimeResponse : IBaseResponse<Boolean> {
        override var code: Int = 200
        override var msg: String? = ""
        override var data: Boolean? = true
    }

    class WatchTimeResponse : IBaseResponse<Boolean> {
        override var code: Int = 200
        override var msg: String? = ""
        override var data: Boolean? = true
    }

    class DefaultWatchTimeResponse : IBaseResponse<Boolean> {
        override var code: Int = 200
        override var msg: String? = ""
        override var data: Boolean? = true
    }
}
