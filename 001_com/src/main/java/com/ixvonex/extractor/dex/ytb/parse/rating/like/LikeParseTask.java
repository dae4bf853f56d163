/*
 * Pairs the like parameter with a Boolean result in ParserBase. LikeRequestBuilder makes the
 * request and LikeToastParser reads the response; both are in the like package.
 */
package com.ixvonex.extractor.dex.ytb.parse.rating.like;

import com.ixvonex.extractor.base.ytb.model.param.IRequestLikeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.like.LikeRequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.like.LikeToastParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class LikeParseTask extends ParserBase<IRequestLikeParam, Boolean> {

    @NotNull
    @Override
    public ResponseParser<IRequestLikeParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestLikeParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    /**
     * A new LikeToastParser on each call, typed as a ResponseParser from IRequestLikeParam to
     * Boolean.
     */
    @NotNull
    @Override
    public ResponseParser<IRequestLikeParam, Boolean> createResponseParser() {
        return new LikeToastParser();
    }

    /**
     * A new LikeRequestBuilder on each call, taking the same IRequestLikeParam.
     */
    @NotNull
    @Override
    public RequestBuilder<IRequestLikeParam> createRequestBuilder() {
        return new LikeRequestBuilder();
    }
}
