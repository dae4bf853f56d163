/*
 * Pairs a record-notification request parameter with a Boolean result by supplying a request
 * builder and a response parser, both from the record.v2 package. Every call to either create
 * method returns a new instance.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.record;

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestRecordNotificationParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.notification.record.v2.RecordNotificationRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Boolean is the result type that the v2 response parser is declared to produce for the record
 * parameter.
 */
public final class RecordNotificationParser extends ParserBase<IRequestRecordNotificationParam, Boolean> {
    @NotNull
    @Override
    public RequestBuilder<IRequestRecordNotificationParam> createRequestBuilder() {
        // The v2 request class serves as the builder for IRequestRecordNotificationParam.
        return new RecordNotificationRequest();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestRecordNotificationParam, Boolean> createResponseParser() {
        // Written fully qualified because the v2 class has the same simple name as this class.
        return new com.ixvonex.extractor.dex.ytb.parse.notification.record.v2.RecordNotificationParser();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestRecordNotificationParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestRecordNotificationParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
