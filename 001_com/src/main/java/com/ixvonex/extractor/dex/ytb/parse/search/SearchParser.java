/*
 * Turns a search parameter into a list of strings by reusing the suggestion request builder and
 * the suggestion parser from the search2 package. The create methods hand out fresh instances on
 * each call.
 */
package com.ixvonex.extractor.dex.ytb.parse.search;

import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.search2.SuggestionParser;
import com.ixvonex.extractor.dex.ytb.parse.search2.SuggestionRequest;

import java.util.List;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class SearchParser extends ParserBase<IRequestSearchParam, List<? extends String>> {
    @NotNull
    @Override
    public ResponseParser<IRequestSearchParam, List<String>> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestSearchParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestSearchParam, List<String>> createResponseParser() {

        // Casting through the raw ResponseParser type lets SuggestionParser be returned as a
        // parser of List<String>, whatever generic types it declares. Because of erasure, the list
        // contents are not checked at this line.
        return (ResponseParser<IRequestSearchParam, List<String>>) (ResponseParser) new SuggestionParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestSearchParam> createRequestBuilder() {

        return new SuggestionRequest();
    }
}
