/*
 * Wires deletion of a notification comment reply to the parser and request builder in
 * commentreply.delete2. The result is a Boolean, and each create method builds a new object every
 * time it is called.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.comment.reply.delete;

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyDeleteParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * The Boolean result type means the delete2 parser must produce a Boolean for
 * IRequestNotifyCommentReplyDeleteParam, and it is returned below without any cast.
 */
public final class CommentReplyDeleteParser extends ParserBase<IRequestNotifyCommentReplyDeleteParam, Boolean>
{
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentReplyDeleteParam, Boolean> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentReplyDeleteParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentReplyDeleteParam, Boolean> createResponseParser()
	{
		// The parser is the class of the same simple name in commentreply.delete2.
		return new com.ixvonex.extractor.dex.ytb.parse.commentreply.delete2.CommentReplyDeleteParser();
	}

	/**
	 * The request builder also comes from commentreply.delete2, and each call constructs a new
	 * CommentReplyDeleteRequest.
	 */
	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentReplyDeleteParam> createRequestBuilder()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.commentreply.delete2.CommentReplyDeleteRequest();
	}
}
