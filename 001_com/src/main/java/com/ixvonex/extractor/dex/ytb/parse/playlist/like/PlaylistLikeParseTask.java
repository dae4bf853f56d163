/*
 * Wires the playlist like action into ParserBase with a Boolean result, taking PlaylistLikeRequest
 * and PlaylistLikeResponseParser from the like2 package.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.like;

import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.playlist.like2.PlaylistLikeRequest;
import com.ixvonex.extractor.dex.ytb.parse.playlist.like2.PlaylistLikeResponseParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class PlaylistLikeParseTask extends ParserBase<IRequestPlaylistLikeParam, Boolean> {

    @NotNull
    @Override
    public ResponseParser<IRequestPlaylistLikeParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestPlaylistLikeParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    /**
     * Hands back a fresh PlaylistLikeResponseParser on each call; its output is a Boolean wrapped
     * in IBaseResponse, as ResponseParser of Boolean defines.
     */
    @NotNull
    @Override
    public ResponseParser<IRequestPlaylistLikeParam, Boolean> createResponseParser() {
        return new PlaylistLikeResponseParser();
    }

    /**
     * Gives a fresh PlaylistLikeRequest on each call. It accepts the same
     * IRequestPlaylistLikeParam type as the parser, as fixed by the class's generics.
     */
    @NotNull
    @Override
    public RequestBuilder<IRequestPlaylistLikeParam> createRequestBuilder() {
        return new PlaylistLikeRequest();
    }
}
