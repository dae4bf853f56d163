/*
 * Pairs the playlist like-change parameter with a Boolean result in ParserBase, taking its request
 * builder and response parser from the likechange2 package.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlist.likechange;

import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeChangeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.playlist.likechange2.PlaylistLikeChangeRequest;
import com.ixvonex.extractor.dex.ytb.parse.playlist.likechange2.PlaylistLikeChangeResponseParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class PlaylistLikeChangeParseTask extends ParserBase<IRequestPlaylistLikeChangeParam, Boolean> {

    @NotNull
    @Override
    public ResponseParser<IRequestPlaylistLikeChangeParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestPlaylistLikeChangeParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    /**
     * Creates a new PlaylistLikeChangeResponseParser on every call, so each call gets its own
     * instance.
     */
    @NotNull
    @Override
    public ResponseParser<IRequestPlaylistLikeChangeParam, Boolean> createResponseParser() {
        return new PlaylistLikeChangeResponseParser();
    }

    /**
     * Creates a new PlaylistLikeChangeRequest on every call. Its input is
     * IRequestPlaylistLikeChangeParam, the same type the parser receives alongside the response.
     */
    @NotNull
    @Override
    public RequestBuilder<IRequestPlaylistLikeChangeParam> createRequestBuilder() {
        return new PlaylistLikeChangeRequest();
    }
}
