/*
 * Binds the channel playlist tab to ParserBase, with IRequestChannelTabParam as input and
 * IChannelPlaylistInfo as output, and provides the concrete pieces through the two create methods.
 * ChannelPlaylistRequest turns the tab parameter into a request, and ChannelPlaylistParser reads
 * the reply into IChannelPlaylistInfo. The video tab spec uses the same parameter type, so one tab
 * parameter type-checks against either spec.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.playlist;

import com.ixvonex.extractor.base.ytb.model.channel.tab_playlist.IChannelPlaylistInfo;
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.channel.playlist2.ChannelPlaylistParser;
import com.ixvonex.extractor.dex.ytb.parse.channel.playlist2.ChannelPlaylistRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final, so no subclass can change this pairing of builder and parser.
 */
public final class ChannelPlaylistParseSpec extends ParserBase<IRequestChannelTabParam, IChannelPlaylistInfo> {
   @Override
   @NotNull
   public ResponseParser<IRequestChannelTabParam, IChannelPlaylistInfo> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestChannelTabParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   /**
    * Creates a fresh ChannelPlaylistParser per call rather than reusing one.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestChannelTabParam, IChannelPlaylistInfo> createResponseParser() {
      return new ChannelPlaylistParser();
   }

   /**
    * Creates a fresh ChannelPlaylistRequest per call, built from the channel tab parameter it
    * shares with the video spec.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestChannelTabParam> createRequestBuilder() {
      return new ChannelPlaylistRequest();
   }
}
