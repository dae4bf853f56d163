/*
 * Pairs the home request with ParserBase, taking IRequestHomeParam as input and IAccountInfo as
 * result. The two create methods supply the working objects: a HomeRequest to build the request
 * and a HomeStep to read the response. Each call constructs a new instance, and the class has no
 * fields, so nothing is shared between calls.
 */
package com.ixvonex.extractor.dex.ytb.parse.account;

import com.ixvonex.extractor.base.ytb.model.IAccountInfo;
import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.account.home.HomeRequest;
import com.ixvonex.extractor.dex.ytb.parse.account.home.HomeStep;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class HomeParser extends ParserBase<IRequestHomeParam, IAccountInfo> {
    @NotNull
    @Override
    public ResponseParser<IRequestHomeParam, IAccountInfo> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestHomeParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    /**
     * Returns a fresh HomeStep on every call; its declared type fixes the parsed result to
     * IAccountInfo, the class's second type argument.
     */
    @NotNull
    @Override
    public ResponseParser<IRequestHomeParam, IAccountInfo> createResponseParser() {
        return new HomeStep();
    }

    /**
     * Returns a fresh HomeRequest, typed to the same IRequestHomeParam the response side uses.
     */
    @NotNull
    @Override
    public RequestBuilder<IRequestHomeParam> createRequestBuilder() {
        return new HomeRequest();
    }
}
