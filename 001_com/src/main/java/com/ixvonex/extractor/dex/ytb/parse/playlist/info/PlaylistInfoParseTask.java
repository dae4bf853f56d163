/*
 * Binds the playlist parameter type to an IPlaylistInfo result through ParserBase.
 * PlaylistBrowseRequest builds the request and PlaylistParser reads the response.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.info;

import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo;
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.playlist.PlaylistBrowseRequest;
import com.ixvonex.extractor.dex.ytb.parse.playlist.PlaylistParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class PlaylistInfoParseTask extends ParserBase<IRequestPlaylistParam, IPlaylistInfo> {

    @NotNull
    @Override
    public ResponseParser<IRequestPlaylistParam, IPlaylistInfo> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestPlaylistParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    /**
     * Builds a new PlaylistParser on each call; its parameter and result types match the generics
     * fixed on the class, IRequestPlaylistParam and IPlaylistInfo.
     */
    @NotNull
    @Override
    public ResponseParser<IRequestPlaylistParam, IPlaylistInfo> createResponseParser() {
        return new PlaylistParser();
    }

    /**
     * Returns a new PlaylistBrowseRequest on each call, typed on the same IRequestPlaylistParam,
     * so the builder and the parser take the same parameter type.
     */
    @NotNull
    @Override
    public RequestBuilder<IRequestPlaylistParam> createRequestBuilder() {
        return new PlaylistBrowseRequest();
    }
}
