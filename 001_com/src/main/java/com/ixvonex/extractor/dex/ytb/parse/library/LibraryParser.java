/*
 * Links the library operation, which takes an IRequestLibraryParam and yields an ILibrary, to
 * LibraryRequest and to the parser in the library2 package. No state is kept, and each create
 * method hands back a new object per call.
 */
package com.ixvonex.extractor.dex.ytb.parse.library;

import com.ixvonex.extractor.base.ytb.model.ILibrary;
import com.ixvonex.extractor.base.ytb.model.param.IRequestLibraryParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.library2.LibraryRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class LibraryParser extends ParserBase<IRequestLibraryParam, ILibrary> {
    @Override
    @NotNull
    public ResponseParser<IRequestLibraryParam, ILibrary> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestLibraryParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public ResponseParser<IRequestLibraryParam, ILibrary> createResponseParser() {
        // The name is fully qualified because the library2 parser is also named LibraryParser, and
        // the bare name would mean this class, which is not a ResponseParser.
        return new com.ixvonex.extractor.dex.ytb.parse.library2.LibraryParser();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestLibraryParam> createRequestBuilder() {
        return new LibraryRequest();
    }
}
