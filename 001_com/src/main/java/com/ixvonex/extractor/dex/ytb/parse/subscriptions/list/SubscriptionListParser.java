/*
 * Maps a subscription request to an ISubscriptionList by wiring together SubscriptionRequest and
 * the SubscriptionListParser from the parent subscriptions package. Both create methods construct
 * new instances, so nothing is kept on this class between calls.
 */
package com.ixvonex.extractor.dex.ytb.parse.subscriptions.list;

import com.ixvonex.extractor.base.ytb.model.ISubscriptionList;
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.subscriptions.SubscriptionRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionListParser extends ParserBase<IRequestSubscriptionParam, ISubscriptionList> {
    @NotNull
    @Override
    public ResponseParser<IRequestSubscriptionParam, ISubscriptionList> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestSubscriptionParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestSubscriptionParam, ISubscriptionList> createResponseParser() {

        // The name is fully qualified because this class shares its simple name with the returned
        // parser. That parser already yields ISubscriptionList, so no cast is needed.
        return new com.ixvonex.extractor.dex.ytb.parse.subscriptions.SubscriptionListParser();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestSubscriptionParam> createRequestBuilder() {

        return new SubscriptionRequest();
    }
}
