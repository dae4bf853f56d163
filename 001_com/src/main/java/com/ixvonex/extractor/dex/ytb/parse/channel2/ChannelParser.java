/*
 * Pairs IRequestChannelParam input with an IChannelInfo result for ParserBase. The working objects
 * come from the channel package: ChannelVideosRequestBuilder builds the request and
 * ChannelInfoParser reads the response. Each create call constructs a new instance, and the class
 * keeps no fields.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel2;

import com.ixvonex.extractor.base.ytb.model.IChannelInfo;
import com.ixvonex.extractor.base.ytb.model.param.IRequestChannelParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.channel.ChannelInfoParser;
import com.ixvonex.extractor.dex.ytb.parse.channel.ChannelVideosRequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class ChannelParser extends ParserBase<IRequestChannelParam, IChannelInfo> {

    @NotNull
    @Override
    public ResponseParser<IRequestChannelParam, IChannelInfo> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestChannelParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestChannelParam, IChannelInfo> createResponseParser() {
        // ChannelInfoParser from the channel package produces the IChannelInfo result; a new
        // parser is returned on each call.
        return new ChannelInfoParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestChannelParam> createRequestBuilder() {
        // The channel request is built by ChannelVideosRequestBuilder, whose type argument
        // IRequestChannelParam matches the parser's input.
        return new ChannelVideosRequestBuilder();
    }
}
