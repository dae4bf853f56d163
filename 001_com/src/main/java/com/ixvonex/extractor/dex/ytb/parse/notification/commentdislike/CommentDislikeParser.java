/*
 * Supplies the response parser and request builder that turn an IRequestNotifyCommentDislikeParam
 * into a Boolean result. Both objects come from the comment.dislike3 package and are newly
 * constructed on each call.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.commentdislike;

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentDislikeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Declared final. It has no fields, so it holds no state between calls to its factory methods.
 */
public final class CommentDislikeParser extends ParserBase<IRequestNotifyCommentDislikeParam, Boolean>
{
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentDislikeParam, Boolean> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentDislikeParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	/**
	 * Returns a new CommentDislikeResponseParser from comment.dislike3. It is typed to the
	 * notification dislike parameter and a Boolean result without a cast.
	 */
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentDislikeParam, Boolean> createResponseParser()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.comment.dislike3.CommentDislikeResponseParser();
	}

	/**
	 * The matching request builder, also from comment.dislike3, is constructed fresh on every
	 * call.
	 */
	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentDislikeParam> createRequestBuilder()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.comment.dislike3.CommentDislikeRequestBuilder();
	}
}
