/*
 * Wires the channel Channel tab into ParserBase: IRequestChannelTabParam goes in and
 * IChannelChannelInfo comes out. Both working classes are taken from the neighbouring channels
 * package rather than this one. Each create call returns a new ChannelChannelsRequestBuilder or
 * ChannelChannelsParser, with no state held here.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.channels2;

import com.ixvonex.extractor.base.ytb.model.channel.tab_channel.IChannelChannelInfo;
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.channel.channels.ChannelChannelsParser;
import com.ixvonex.extractor.dex.ytb.parse.channel.channels.ChannelChannelsRequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * parser that handle request and response for channel Channel tab
 */
public final class ChannelChannelParser extends ParserBase<IRequestChannelTabParam, IChannelChannelInfo> {

    @NotNull
    @Override
    public ResponseParser<IRequestChannelTabParam, IChannelChannelInfo> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestChannelTabParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestChannelTabParam, IChannelChannelInfo> createResponseParser() {
        // ChannelChannelsParser, imported from the channels package, is the ResponseParser whose
        // result type is IChannelChannelInfo.
        return new ChannelChannelsParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestChannelTabParam> createRequestBuilder() {
        // The builder shares IRequestChannelTabParam with the about tab, so only the chosen parser
        // decides which tab's result is produced.
        return new ChannelChannelsRequestBuilder();
    }

}
