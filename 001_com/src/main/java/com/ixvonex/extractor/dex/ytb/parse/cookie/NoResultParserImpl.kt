package com.ixvonex.extractor.dex.ytb.parse.cookie

import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser

/**
 * For requests sent only for their side effects (the cookies SetCookieHandler keeps): the body is
 * not read.
 */
class NoResultParserImpl : ResponseParser<IRequestParam, Unit> {
    override fun parseResponse(p: IRequestParam, response: HotFixResponse): IBaseResponse<Unit> = ParseSuccess(Unit)
}
