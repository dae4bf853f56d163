/*
 * Supplies the response parser and request builder that turn an IRequestNotifyCommentLikeParam
 * into a Boolean result. Both come from the comment.like3 package and are created anew each time.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.commentlike;

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentLikeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Declared final and without fields, so it holds no state between factory calls.
 */
public final class CommentLikeParser extends ParserBase<IRequestNotifyCommentLikeParam, Boolean>
{
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentLikeParam, Boolean> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentLikeParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	/**
	 * Returns a new CommentLikeResponseParser from comment.like3. It is typed to the notification
	 * like parameter and a Boolean result with no cast.
	 */
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentLikeParam, Boolean> createResponseParser()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.comment.like3.CommentLikeResponseParser();
	}

	/**
	 * The request builder comes from the same comment.like3 package, and a new instance is built
	 * on each call.
	 */
	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentLikeParam> createRequestBuilder()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.comment.like3.CommentLikeRequestBuilder();
	}
}
