/*
 * Pairs a notification-count request parameter with an Integer result by supplying a request
 * builder and a response parser, both from the count2 package. Each create method builds a new
 * instance on every call, so the two share no state.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.count;

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationCountParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.notification.count2.NotificationCountRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * The type arguments fix the parameter type accepted and the Integer that the parser from
 * createResponseParser is declared to produce.
 */
public final class NotificationCountParser extends ParserBase<IRequestNotificationCountParam, Integer> {
    @NotNull
    @Override
    public RequestBuilder<IRequestNotificationCountParam> createRequestBuilder() {
        return new NotificationCountRequest();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestNotificationCountParam, Integer> createResponseParser() {
        // Written fully qualified because the count2 class has the same simple name as this class,
        // which would otherwise shadow it.
        return new com.ixvonex.extractor.dex.ytb.parse.notification.count2.NotificationCountParser();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestNotificationCountParam, Integer> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestNotificationCountParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
