/*
 * Pairs the dislike parameter with a Boolean result in ParserBase. DislikeRequest builds the
 * request and DislikeResponseParser reads it; both come from the dislike package, not
 * rating.dislike.
 */
package com.ixvonex.extractor.dex.ytb.parse.rating.dislike;

import com.ixvonex.extractor.base.ytb.model.param.IRequestDislikeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.dislike.DislikeRequest;
import com.ixvonex.extractor.dex.ytb.parse.dislike.DislikeResponseParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class DislikeParseTask extends ParserBase<IRequestDislikeParam, Boolean> {

    @NotNull
    @Override
    public ResponseParser<IRequestDislikeParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestDislikeParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    /**
     * Returns a new DislikeResponseParser on each call.
     */
    @NotNull
    @Override
    public ResponseParser<IRequestDislikeParam, Boolean> createResponseParser() {
        return new DislikeResponseParser();
    }

    /**
     * Returns a new DislikeRequest on each call, typed on IRequestDislikeParam like the parser.
     */
    @NotNull
    @Override
    public RequestBuilder<IRequestDislikeParam> createRequestBuilder() {
        return new DislikeRequest();
    }
}
