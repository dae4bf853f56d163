/*
 * Maps the notification comment-reply list request onto the parser and request builder of the
 * commentreply.list package. The result is IComments, and each of the two create methods returns a
 * newly built object.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.comment.reply.list;

import com.ixvonex.extractor.base.ytb.model.IComments;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyListParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * The type arguments pair IRequestNotifyCommentReplyListParam with IComments. Because the
 * commentreply.list parser is returned without a cast, its declared type already fits this pair.
 */
public final class CommentReplyListParser extends ParserBase<IRequestNotifyCommentReplyListParam, IComments>
{
	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentReplyListParam, IComments> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentReplyListParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public ResponseParser<IRequestNotifyCommentReplyListParam, IComments> createResponseParser()
	{
		// Parser implementation from commentreply.list, sharing the class name.
		return new com.ixvonex.extractor.dex.ytb.parse.commentreply.list.CommentReplyListParser();
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestNotifyCommentReplyListParam> createRequestBuilder()
	{
		// The request builder comes from commentreply.list too.
		return new com.ixvonex.extractor.dex.ytb.parse.commentreply.list.CommentReplyListRequest();
	}
}
