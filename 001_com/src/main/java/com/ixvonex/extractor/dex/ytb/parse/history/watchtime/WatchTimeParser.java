/*
 * Hooks the watch-time operation, which takes an IRequestWatchTimeParam and yields a Boolean, up
 * to WatchTimeRequest and to the parser of the same name in the watchTime package. The class is
 * stateless, and each create call builds a new object.
 */
package com.ixvonex.extractor.dex.ytb.parse.history.watchtime;

import com.ixvonex.extractor.base.ytb.model.param.history.IRequestWatchTimeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.watchTime.WatchTimeRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class WatchTimeParser extends ParserBase<IRequestWatchTimeParam, Boolean> {
    @Override
    @NotNull
    public ResponseParser<IRequestWatchTimeParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestWatchTimeParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public ResponseParser<IRequestWatchTimeParam, Boolean> createResponseParser() {
        // The watchTime package's parser shares this class's simple name, so the full name is
        // needed here. Without it, the name would refer to this class, which is not a
        // ResponseParser.
        return new com.ixvonex.extractor.dex.ytb.parse.watchTime.WatchTimeParser();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestWatchTimeParam> createRequestBuilder() {
        return new WatchTimeRequest();
    }
}
