/*
 * Connects watch-later list requests to ParserBase, taking IRequestWatchLaterListParam and
 * yielding a list of IVideoItem. The working classes come from the watchlaterlist package. Each
 * create call builds a new WatchLaterListRequestParser or WatchLaterListResponseParser. The
 * response parser is cast to the exact generic type the overrides declare.
 */
package com.ixvonex.extractor.dex.ytb.parse.watchlaterlist2;

import com.ixvonex.extractor.base.ytb.model.IVideoItem;
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterListParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.watchlaterlist.WatchLaterListRequestParser;
import com.ixvonex.extractor.dex.ytb.parse.watchlaterlist.WatchLaterListResponseParser;

import java.util.List;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * The class argument is List<? extends IVideoItem>, while the overrides below return parsers typed
 * to List<IVideoItem>.
 */
public final class WatchLaterListParser extends ParserBase<IRequestWatchLaterListParam, List<? extends IVideoItem>> {
    @NotNull
    @Override
    public ResponseParser<IRequestWatchLaterListParam, List<IVideoItem>> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestWatchLaterListParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }


    @NotNull
    @Override
    public ResponseParser<IRequestWatchLaterListParam, List<IVideoItem>> createResponseParser() {
        // Java will not convert directly between differently parameterized ResponseParser types,
        // so the value passes through the raw type first; because of erasure the cast is unchecked
        // and no check happens at run time.
        return (ResponseParser<IRequestWatchLaterListParam, List<IVideoItem>>) (ResponseParser) new WatchLaterListResponseParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestWatchLaterListParam> createRequestBuilder() {
        // A new request builder is returned on each call.
        return new WatchLaterListRequestParser();
    }
}
