/*
 * Pairs IRequestWatchLaterParam input with a single IVideoItem result for ParserBase. The working
 * classes come from the watchlateredit package: WatchLaterEditRequestParser builds the request and
 * WatchLaterResponseParser reads it. Each create call returns a new instance, and no state is held
 * here.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.watchlater;

import com.ixvonex.extractor.base.ytb.model.IVideoItem;
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.watchlateredit.WatchLaterEditRequestParser;
import com.ixvonex.extractor.dex.ytb.parse.watchlateredit.WatchLaterResponseParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class WatchLaterParser extends ParserBase<IRequestWatchLaterParam, IVideoItem> {
    @NotNull
    @Override
    public ResponseParser<IRequestWatchLaterParam, IVideoItem> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }


    @NotNull
    @Override
    public RequestBuilder<IRequestWatchLaterParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }


    @NotNull
    @Override
    public ResponseParser<IRequestWatchLaterParam, IVideoItem> createResponseParser() {
        // The result is one IVideoItem rather than a list, unlike WatchLaterListParser, which
        // returns several.
        return new WatchLaterResponseParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestWatchLaterParam> createRequestBuilder() {
        // WatchLaterEditRequestParser serves as the RequestBuilder, typed to the same
        // IRequestWatchLaterParam as the response side.
        return new WatchLaterEditRequestParser();
    }
}
