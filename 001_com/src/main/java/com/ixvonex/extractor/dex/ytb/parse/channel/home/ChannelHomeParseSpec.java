/*
 * Ties the channel home tab to the shared ParserBase machinery. It names IRequestChannelHomeParam
 * as the request parameter type and IChannelHomeInfo as the result type, then supplies concrete
 * objects through the two create methods. ChannelHomeRequest builds the request from the
 * parameter, and ChannelHomeParser turns the response into IChannelHomeInfo, so both are typed to
 * the same parameter fixed here.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.home;

import com.ixvonex.extractor.base.ytb.model.channel.tab_home.IChannelHomeInfo;
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelHomeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.channel.home2.ChannelHomeParser;
import com.ixvonex.extractor.dex.ytb.parse.channel.home2.ChannelHomeRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final, so no subclass can change the pairing of builder and parser for this tab.
 */
public final class ChannelHomeParseSpec extends ParserBase<IRequestChannelHomeParam, IChannelHomeInfo> {
   @Override
   @NotNull
   public ResponseParser<IRequestChannelHomeParam, IChannelHomeInfo> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestChannelHomeParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
   }

   /**
    * Returns a new ChannelHomeParser on every call; this class caches no instance.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestChannelHomeParam, IChannelHomeInfo> createResponseParser() {
      return new ChannelHomeParser();
   }

   /**
    * Returns a new ChannelHomeRequest on every call, typed to the same home parameter as the
    * parser.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestChannelHomeParam> createRequestBuilder() {
      return new ChannelHomeRequest();
   }
}
