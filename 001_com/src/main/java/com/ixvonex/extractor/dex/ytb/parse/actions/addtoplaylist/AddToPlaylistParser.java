/*
 * Pairs a playlist request with a Boolean result by wiring in the edit-playlist request builder
 * and response parser from the editplaylist package. Nothing is parsed or built in this class
 * itself. Each create call returns a fresh instance, so no builder or parser state is shared
 * between requests.
 */
package com.ixvonex.extractor.dex.ytb.parse.actions.addtoplaylist;

import com.ixvonex.extractor.base.ytb.model.param.IRequestVideoPlaylistParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.editplaylist.EditPlaylistParser;
import com.ixvonex.extractor.dex.ytb.parse.editplaylist.EditPlaylistRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class AddToPlaylistParser extends ParserBase<IRequestVideoPlaylistParam, Boolean> {
    @NotNull
    @Override
    public ResponseParser<IRequestVideoPlaylistParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestVideoPlaylistParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestVideoPlaylistParam, Boolean> createResponseParser() {

        // EditPlaylistParser is returned with no cast, so it must already be a ResponseParser over
        // IRequestVideoPlaylistParam and Boolean.
        return new EditPlaylistParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestVideoPlaylistParam> createRequestBuilder() {

        return new EditPlaylistRequest();
    }
}
