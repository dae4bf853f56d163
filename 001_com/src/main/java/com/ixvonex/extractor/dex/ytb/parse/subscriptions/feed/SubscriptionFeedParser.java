/*
 * Produces a list of IChannelItem for a subscription request by borrowing the channel-list request
 * builder and parser from the channels package. The declared result is List<? extends
 * IChannelItem>, while the overrides return parsers of List<IChannelItem>. Each create method
 * builds a new object per call.
 */
package com.ixvonex.extractor.dex.ytb.parse.subscriptions.feed;

import com.ixvonex.extractor.base.ytb.model.IChannelItem;
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.channels.ChannelListParser;
import com.ixvonex.extractor.dex.ytb.parse.channels.ChannelListRequest;

import java.util.List;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionFeedParser extends ParserBase<IRequestSubscriptionParam, List<? extends IChannelItem>> {
    @NotNull
    @Override
    public ResponseParser<IRequestSubscriptionParam, List<IChannelItem>> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestSubscriptionParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestSubscriptionParam, List<IChannelItem>> createResponseParser() {

        // The double cast through the raw ResponseParser type makes ChannelListParser fit the
        // List<IChannelItem> return type. Because of erasure, the element type is not checked
        // here.
        return (ResponseParser<IRequestSubscriptionParam, List<IChannelItem>>) (ResponseParser) new ChannelListParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestSubscriptionParam> createRequestBuilder() {

        return new ChannelListRequest();
    }
}
