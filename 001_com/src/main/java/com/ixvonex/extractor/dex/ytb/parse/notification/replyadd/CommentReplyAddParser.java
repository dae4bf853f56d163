/*
 * Connects adding a reply to a notification comment with the parser and request builder of the
 * comment.reply2 package. The result is a single ICommentItem, and each create method returns a
 * new instance.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.replyadd;

import com.ixvonex.extractor.base.ytb.model.ICommentItem;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyAddParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * The type arguments pair IRequestNotifyCommentReplyAddParam with ICommentItem, and the reply2
 * parser below is returned under that pair without a cast.
 */
public final class CommentReplyAddParser extends ParserBase<IRequestNotifyCommentReplyAddParam, ICommentItem>
{
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentReplyAddParam, ICommentItem> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentReplyAddParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	/**
	 * Each call builds a new CommentReplyAddResponseParser from comment.reply2.
	 */
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentReplyAddParam, ICommentItem> createResponseParser()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.comment.reply2.CommentReplyAddResponseParser();
	}

	/**
	 * The request builder is CommentReplyAddRequestBuilder from the same reply2 package, newly
	 * created on each call.
	 */
	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentReplyAddParam> createRequestBuilder()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.comment.reply2.CommentReplyAddRequestBuilder();
	}
}
