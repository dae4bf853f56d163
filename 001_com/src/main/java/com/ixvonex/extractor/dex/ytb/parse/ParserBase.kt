package com.ixvonex.extractor.dex.ytb.parse

import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.base.ytb.model.IBaseResponse

/**
 * Pairs a request builder with a response parser for one request type; HotFixManager runs it.
 * Every call makes a new builder and parser through the create methods, so no state is shared
 * between requests.
 */
abstract class ParserBase<P, R> : RequestResponseParser<P, R> {
    abstract fun getResponseParser(): ResponseParser<P, out R>

    abstract fun getRequestBuilder(): RequestBuilder<P>

    abstract fun createResponseParser(): ResponseParser<P, out R>

    abstract fun createRequestBuilder(): RequestBuilder<P>

    override fun buildRequest(p: P): HotFixResponse = createRequestBuilder().buildRequest(p)

    /**
     * A spec may name a parser of a narrower result type (List<IBaseItem> for List<out IBaseItem>).
     */
    @Suppress("UNCHECKED_CAST")
    override fun parseResponse(p: P, response: HotFixResponse): IBaseResponse<R> =
        createResponseParser().parseResponse(p, response) as IBaseResponse<R>
}
