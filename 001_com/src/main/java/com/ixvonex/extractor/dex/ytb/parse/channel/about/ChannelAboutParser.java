/*
 * Supplies ParserBase with the two objects for the channel about tab. A ChannelAboutRequestBuilder
 * takes IRequestChannelTabParam input, and a ChannelAboutResponseParser yields IChannelAboutInfo.
 * The create methods build a new instance on each call, and the class holds no fields.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel.about;

import com.ixvonex.extractor.base.ytb.model.channel.tab_about.IChannelAboutInfo;
import com.ixvonex.extractor.base.ytb.model.param.channel.IRequestChannelTabParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.channel.about.ChannelAboutRequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.channel.about.impl.ChannelAboutResponseParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * parser that handle request and response for channel about tab
 */
public final class ChannelAboutParser extends ParserBase<IRequestChannelTabParam, IChannelAboutInfo> {
    @NotNull
    @Override
    public ResponseParser<IRequestChannelTabParam, IChannelAboutInfo> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestChannelTabParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    /**
     * The implementation lives in the impl subpackage; it is exposed only through the
     * ResponseParser interface, typed to IChannelAboutInfo.
     */
    @NotNull
    @Override
    public ResponseParser<IRequestChannelTabParam, IChannelAboutInfo> createResponseParser() {
        return new ChannelAboutResponseParser();
    }

    /**
     * Uses IRequestChannelTabParam, the same parameter type ChannelChannelParser takes, so one tab
     * parameter object can feed either tab's builder.
     */
    @NotNull
    @Override
    public RequestBuilder<IRequestChannelTabParam> createRequestBuilder() {
        return new ChannelAboutRequestBuilder();
    }
}
