/*
 * Pairs a stop-notification request parameter with an INotificationItemOption result, using a
 * request builder and a response parser from the stop2 package. Every call to either create method
 * returns a new instance.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.stop;

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestStopNotificationParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.notification.stop2.StopNotificationRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * The result is a single notification item option, not the count, list or flag that the count,
 * list and record parsers produce.
 */
public final class StopNotificationParser extends ParserBase<IRequestStopNotificationParam, INotificationItemOption> {
    @NotNull
    @Override
    public RequestBuilder<IRequestStopNotificationParam> createRequestBuilder() {
        // StopNotificationRequest from stop2 serves as the builder for
        // IRequestStopNotificationParam.
        return new StopNotificationRequest();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestStopNotificationParam, INotificationItemOption> createResponseParser() {
        // Written fully qualified because the stop2 class has the same simple name as this class,
        // which would otherwise shadow it.
        return new com.ixvonex.extractor.dex.ytb.parse.notification.stop2.StopNotificationParser();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestStopNotificationParam, INotificationItemOption> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestStopNotificationParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
