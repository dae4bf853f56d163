/*
 * Connects updating a reply to a notification comment with the UpdateComment parser and request
 * builder from the comment.reply.update package. The result is a single ICommentItem, and each
 * create method builds a new object.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.replyupdate;

import com.ixvonex.extractor.base.ytb.model.ICommentItem;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyUpdateParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * The type arguments pair IRequestNotifyCommentReplyUpdateParam with ICommentItem. The update
 * parser and request builder below fit this pair without any cast.
 */
public final class CommentReplyUpdateParser extends ParserBase<IRequestNotifyCommentReplyUpdateParam, ICommentItem>
{
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentReplyUpdateParam, ICommentItem> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentReplyUpdateParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	/**
	 * The parser used is UpdateCommentResponseParser, whose simple name differs from this class's,
	 * and a new one is created on each call.
	 */
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentReplyUpdateParam, ICommentItem> createResponseParser()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.comment.reply.update.UpdateCommentResponseParser();
	}

	/**
	 * The request builder is UpdateCommentRequestBuilder from the same package, newly constructed
	 * on every call.
	 */
	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentReplyUpdateParam> createRequestBuilder()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.comment.reply.update.UpdateCommentRequestBuilder();
	}
}
