/*
 * Handles a subscribe request, typed as IRequestSubscribeParam, whose result is a single
 * IChannelItem rather than a list. Building the request is delegated to SubscribeRequest and
 * reading the reply to SubscribeResponseParser, both from the subscribe package. Each create
 * method returns a new instance per call.
 */
package com.ixvonex.extractor.dex.ytb.parse.subscriptions.subscribe;

import com.ixvonex.extractor.base.ytb.model.IChannelItem;
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscribeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.subscribe.SubscribeRequest;
import com.ixvonex.extractor.dex.ytb.parse.subscribe.SubscribeResponseParser;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class SubscribeParser extends ParserBase<IRequestSubscribeParam, IChannelItem> {
    @NotNull
    @Override
    public ResponseParser<IRequestSubscribeParam, IChannelItem> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestSubscribeParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestSubscribeParam, IChannelItem> createResponseParser() {

        // No cast is needed, because SubscribeResponseParser is returned directly as a
        // ResponseParser over IRequestSubscribeParam and IChannelItem.
        return new SubscribeResponseParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestSubscribeParam> createRequestBuilder() {

        return new SubscribeRequest();
    }
}
