/*
 * Maps a trending request to a single ITrending result, using TrendingRequest to build the call
 * and TrendingResponseParser to read the reply. The getter and create methods come in pairs and
 * return the same kinds of object, each a new instance per call. Either route therefore gives the
 * caller a builder or parser that no other caller holds.
 */
package com.ixvonex.extractor.dex.ytb.parse.trending;

import com.ixvonex.extractor.base.ytb.model.ITrending;
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.trending2.TrendingRequest;
import com.ixvonex.extractor.dex.ytb.parse.trending2.TrendingResponseParser;

import org.jetbrains.annotations.NotNull;

public final class TrendingParser extends ParserBase<IRequestTrendingParam, ITrending> {
    @NotNull
    @Override
    public ResponseParser<IRequestTrendingParam, ITrending> getResponseParser() {

        return new TrendingResponseParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestTrendingParam> getRequestBuilder() {

        return new TrendingRequest();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestTrendingParam, ITrending> createResponseParser() {

        // TrendingResponseParser already matches the ITrending result type, so it is returned
        // without a cast.
        return new TrendingResponseParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestTrendingParam> createRequestBuilder() {

        return new TrendingRequest();
    }
}
