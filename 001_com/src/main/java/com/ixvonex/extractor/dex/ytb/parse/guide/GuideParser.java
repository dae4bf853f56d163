/*
 * Binds the guide operation, which takes a plain IRequestParam and yields an IGuideInfo, to its
 * request and response halves from the guide2 package. createRequestBuilder and
 * createResponseParser each build a new object per call, so callers get independent instances and
 * this class keeps no state.
 */
package com.ixvonex.extractor.dex.ytb.parse.guide;

import com.ixvonex.extractor.base.ytb.model.IGuideInfo;
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.guide2.GuideRequestProcessor;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class GuideParser extends ParserBase<IRequestParam, IGuideInfo> {
    @Override
    @NotNull
    public ResponseParser<IRequestParam, IGuideInfo> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public ResponseParser<IRequestParam, IGuideInfo> createResponseParser() {
        // The qualified name is required because the guide2 parser is also called GuideParser, and
        // the simple name here would resolve to this class, which is not a ResponseParser.
        return new com.ixvonex.extractor.dex.ytb.parse.guide2.GuideParser();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestParam> createRequestBuilder() {
        return new GuideRequestProcessor();
    }
}
