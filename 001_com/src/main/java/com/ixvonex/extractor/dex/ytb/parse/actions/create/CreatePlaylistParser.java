/*
 * Connects playlist creation, which takes an IRequestCreatePlaylistParam and yields a Boolean, to
 * the request builder and response parser kept in the playlist.create package. The create methods
 * return a new object on every call, so no state carries from one request to the next.
 */
package com.ixvonex.extractor.dex.ytb.parse.actions.create;

import com.ixvonex.extractor.base.ytb.model.param.IRequestCreatePlaylistParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.playlist.create.CreatePlaylistRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class CreatePlaylistParser extends ParserBase<IRequestCreatePlaylistParam, Boolean> {
    @NotNull
    @Override
    public ResponseParser<IRequestCreatePlaylistParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestCreatePlaylistParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestCreatePlaylistParam, Boolean> createResponseParser() {

        // The name is fully qualified because this class shares the simple name
        // CreatePlaylistParser with the parser it returns.
        return new com.ixvonex.extractor.dex.ytb.parse.playlist.create.CreatePlaylistParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestCreatePlaylistParam> createRequestBuilder() {

        return new CreatePlaylistRequest();
    }
}
