/*
 * Serves dismissal requests, typed as IRequestNotInterestedParam with a Boolean result, by reusing
 * the not-interested request builder and response parser. Each create method returns a new
 * instance, so both objects are built per call and kept apart from any earlier request.
 */
package com.ixvonex.extractor.dex.ytb.parse.actions.dismiss;

import com.ixvonex.extractor.base.ytb.model.param.IRequestNotInterestedParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.notinterested.NotInterestedParser;
import com.ixvonex.extractor.dex.ytb.parse.notinterested.NotInterestedRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class DismissParser extends ParserBase<IRequestNotInterestedParam, Boolean> {
    @NotNull
    @Override
    public ResponseParser<IRequestNotInterestedParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestNotInterestedParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestNotInterestedParam, Boolean> createResponseParser() {

        return new NotInterestedParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestNotInterestedParam> createRequestBuilder() {

        // NotInterestedRequest is returned uncast, so it must already build requests for
        // IRequestNotInterestedParam, the same parameter type that NotInterestedParser consumes.
        return new NotInterestedRequest();
    }
}
