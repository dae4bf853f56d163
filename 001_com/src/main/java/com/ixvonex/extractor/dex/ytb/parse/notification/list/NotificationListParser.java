/*
 * Pairs a notification-list request parameter with a list of notification items by supplying a
 * request builder and a response parser, both from the list2 package. Unlike the count, record and
 * stop parsers, the response parser here has to be converted through a raw type to fit the
 * declared generic signature.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.list;

import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationListParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.notification.list2.NotificationListRequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.notification.list2.NotificationListResponseParser;

import java.util.List;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * The result is declared as List<? extends INotificationItem>, while createResponseParser returns
 * the narrower List<INotificationItem> form.
 */
public final class NotificationListParser extends ParserBase<IRequestNotificationListParam, List<? extends INotificationItem>> {
    @NotNull
    @Override
    public RequestBuilder<IRequestNotificationListParam> createRequestBuilder() {
        return new NotificationListRequestBuilder();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestNotificationListParam, List<INotificationItem>> createResponseParser() {
        // Casting to the raw ResponseParser first lets the compiler accept the conversion without
        // comparing type arguments. Because generics are erased, no element type is checked here
        // at runtime either.
        return (ResponseParser<IRequestNotificationListParam, List<INotificationItem>>) (ResponseParser) new NotificationListResponseParser();
    }

    @NotNull
    @Override
    public ResponseParser<IRequestNotificationListParam, List<INotificationItem>> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestNotificationListParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
