/*
 * Connects the channel video tab to ParserBase, with IRequestChannelTabParam in and
 * IChannelVideoInfo out, and hands over the request builder and response parser through the create
 * methods. The builder is ChannelTabRequest and the parser is ChannelVideoParser, both from the
 * channeltab.video package, whereas the playlist spec draws its pair from playlist2.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.video;

import com.ixvonex.extractor.base.ytb.model.channel.tab_video.IChannelVideoInfo;
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.channeltab.video.ChannelVideoParser;
import com.ixvonex.extractor.dex.ytb.parse.channeltab.video.ChannelTabRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final; the parameter type matches ChannelPlaylistParseSpec, while the result type differs.
 */
public final class ChannelVideoParseSpec extends ParserBase<IRequestChannelTabParam, IChannelVideoInfo> {
   @Override
   @NotNull
   public ResponseParser<IRequestChannelTabParam, IChannelVideoInfo> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestChannelTabParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   /**
    * Makes a new ChannelVideoParser on each call, producing IChannelVideoInfo.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestChannelTabParam, IChannelVideoInfo> createResponseParser() {
      return new ChannelVideoParser();
   }

   /**
    * Returns a ChannelTabRequest rather than a builder named for videos; a new one is made on each
    * call.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestChannelTabParam> createRequestBuilder() {
      return new ChannelTabRequest();
   }
}
