/*
 * Yields a list of IBaseItem for a trending request, using the trending2 tab request builder and
 * items parser. The get and create methods behave alike: each returns a new TrendingTabRequest or
 * a new trending2 TrendingItemsParser. Repeated calls therefore never share an instance.
 */
package com.ixvonex.extractor.dex.ytb.parse.trending;

import com.ixvonex.extractor.base.ytb.model.IBaseItem;
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.trending2.TrendingTabRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TrendingItemsParser extends ParserBase<IRequestTrendingParam, List<? extends IBaseItem>> {
    @NotNull
    @Override
    public ResponseParser<IRequestTrendingParam, List<IBaseItem>> getResponseParser() {

        // The trending2 parser is named in full because it shares this class's simple name. The
        // cast through the raw ResponseParser type fits it to List<IBaseItem>, and because of
        // erasure no element check happens here.
        return (ResponseParser<IRequestTrendingParam, List<IBaseItem>>) (ResponseParser) new com.ixvonex.extractor.dex.ytb.parse.trending2.TrendingItemsParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestTrendingParam> getRequestBuilder() {

        return new TrendingTabRequest();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestTrendingParam, List<IBaseItem>> createResponseParser() {

        return (ResponseParser<IRequestTrendingParam, List<IBaseItem>>) (ResponseParser) new com.ixvonex.extractor.dex.ytb.parse.trending2.TrendingItemsParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestTrendingParam> createRequestBuilder() {

        return new TrendingTabRequest();
    }
}
