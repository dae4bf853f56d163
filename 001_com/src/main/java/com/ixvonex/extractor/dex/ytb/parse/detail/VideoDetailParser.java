/*
 * Binds video detail requests to ParserBase, taking IRequestDetailParam and producing
 * IVideoDetail. A DetailRequestParser builds the request and a VideoDetailResponseParser from the
 * impl subpackage reads the reply. The create methods return a new object on each call; the class
 * itself has no state.
 */
package com.ixvonex.extractor.dex.ytb.parse.detail;

import com.ixvonex.extractor.base.ytb.model.IVideoDetail;
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.detail.DetailRequestParser;
import com.ixvonex.extractor.dex.ytb.parse.detail.impl.VideoDetailResponseParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * video detail parser
 */
public final class VideoDetailParser extends ParserBase<IRequestDetailParam, IVideoDetail> {

    @NotNull
    @Override
    public ResponseParser<IRequestDetailParam, IVideoDetail> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestDetailParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }


    @NotNull
    @Override
    public ResponseParser<IRequestDetailParam, IVideoDetail> createResponseParser() {
        // Typed to IVideoDetail, which must agree with the class's second type argument for this
        // override to compile.
        return new VideoDetailResponseParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestDetailParam> createRequestBuilder() {
        // Despite its name, DetailRequestParser fills the RequestBuilder role here for
        // IRequestDetailParam.
        return new DetailRequestParser();
    }
}
