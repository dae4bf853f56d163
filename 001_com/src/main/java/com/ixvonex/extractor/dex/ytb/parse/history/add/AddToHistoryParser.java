/*
 * Wires the add-to-history operation, which takes an IRequestAddToHistoryParam and yields a
 * Boolean, to AddHistoryRequest for building the call and to AddHistoryParser for reading its
 * reply. Both come from the impl subpackage and are created fresh on each create call, so this
 * class holds no state of its own.
 */
package com.ixvonex.extractor.dex.ytb.parse.history.add;

import com.ixvonex.extractor.base.ytb.model.param.IRequestAddToHistoryParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.history.add.impl.AddHistoryParser;
import com.ixvonex.extractor.dex.ytb.parse.history.add.impl.AddHistoryRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class AddToHistoryParser extends ParserBase<IRequestAddToHistoryParam, Boolean> {
    @Override
    @NotNull
    public ResponseParser<IRequestAddToHistoryParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestAddToHistoryParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public ResponseParser<IRequestAddToHistoryParam, Boolean> createResponseParser() {
        // The Boolean result is whatever AddHistoryParser derives from the response, and this
        // method adds no checking of its own.
        return new AddHistoryParser();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestAddToHistoryParam> createRequestBuilder() {
        return new AddHistoryRequest();
    }
}
