/*
 * Connects playlist option requests to ParserBase: IRequestPlaylistOptionParam goes in and
 * IPlaylistOption comes out. Both working objects are taken from the playlistadd package. Each
 * create call builds a new response parser or AddToPlaylistRequestParser, and the class keeps no
 * fields.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.option;

import com.ixvonex.extractor.base.ytb.model.IPlaylistOption;
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistOptionParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.playlistadd.AddToPlaylistRequestParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class PlaylistOptionParser extends ParserBase<IRequestPlaylistOptionParam, IPlaylistOption> {
    @Override
    @NotNull
    public ResponseParser<IRequestPlaylistOptionParam, IPlaylistOption> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestPlaylistOptionParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestPlaylistOptionParam, IPlaylistOption> createResponseParser() {
        // Named in full because the playlistadd response parser shares the simple name
        // PlaylistOptionParser with this class; a plain import would clash with it.
        return new com.ixvonex.extractor.dex.ytb.parse.playlistadd.PlaylistOptionParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestPlaylistOptionParam> createRequestBuilder() {
        // AddToPlaylistRequestParser acts as the RequestBuilder here, so option lookups use the
        // add-to-playlist request.
        return new AddToPlaylistRequestParser();
    }
}
