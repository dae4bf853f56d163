/*
 * Connects the notification comment-list request parameter to the parser and request builder of
 * the notificationcomments package. Through its two create methods it hands ParserBase the pair of
 * objects that turn an IRequestNotifyCommentListParam into an INotificationComments result.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.comment.list;

import com.ixvonex.extractor.base.ytb.model.notification.INotificationComments;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentListParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Declared final. Its type arguments fix the input as IRequestNotifyCommentListParam and the
 * output as INotificationComments, and every overridden return type repeats that same pair.
 */
public final class NotificationCommentsParser extends ParserBase<IRequestNotifyCommentListParam, INotificationComments>
{
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentListParam, INotificationComments> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentListParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentListParam, INotificationComments> createResponseParser()
	{
		// Returns a new parser on each call; the implementation shares this class's simple name
		// but lives in the notificationcomments package.
		return new com.ixvonex.extractor.dex.ytb.parse.notificationcomments.NotificationCommentsParser();
	}

	/**
	 * Like the parser factory, this returns a fresh NotificationCommentsRequest on every call, so
	 * instances are not shared between calls.
	 */
	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentListParam> createRequestBuilder()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.notificationcomments.NotificationCommentsRequest();
	}

}
