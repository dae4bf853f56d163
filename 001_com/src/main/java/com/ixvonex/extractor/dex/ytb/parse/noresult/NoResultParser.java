/*
 * Covers operations whose parsed result is kotlin Unit and that accept any IRequestParam.
 * SetCookieHandler from the cookie package builds the request, and NoResultParserImpl handles the
 * reply. Both are created new on each create call.
 */
package com.ixvonex.extractor.dex.ytb.parse.noresult;

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.cookie.NoResultParserImpl;
import com.ixvonex.extractor.dex.ytb.parse.cookie.SetCookieHandler;

import kotlin.NotImplementedError;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class NoResultParser extends ParserBase<IRequestParam, Unit> {
    @Override
    @NotNull
    public ResponseParser<IRequestParam, Unit> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public ResponseParser<IRequestParam, Unit> createResponseParser() {
        return new NoResultParserImpl();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestParam> createRequestBuilder() {
        // The base IRequestParam type lets any request parameter be passed to this operation
        // without a narrower interface.
        return new SetCookieHandler();
    }
}
