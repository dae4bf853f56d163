/*
 * Connects the history-list operation, which takes an IRequestHistoryListParam and yields an
 * IHistory, to HistoryRequest and to the list parser in the impl subpackage. Each create method
 * returns a new instance per call, and the class has no fields, so pairing the two halves is its
 * only logic.
 */
package com.ixvonex.extractor.dex.ytb.parse.history.list;

import com.ixvonex.extractor.base.ytb.model.IHistory;
import com.ixvonex.extractor.base.ytb.model.param.IRequestHistoryListParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.history.list.impl.HistoryRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class HistoryListParser extends ParserBase<IRequestHistoryListParam, IHistory> {
    @Override
    @NotNull
    public ResponseParser<IRequestHistoryListParam, IHistory> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestHistoryListParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public ResponseParser<IRequestHistoryListParam, IHistory> createResponseParser() {
        // The name is written out in full because the impl parser also has the simple name
        // HistoryListParser, which here would mean this class rather than a ResponseParser.
        return new com.ixvonex.extractor.dex.ytb.parse.history.list.impl.HistoryListParser();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestHistoryListParam> createRequestBuilder() {
        return new HistoryRequest();
    }
}
