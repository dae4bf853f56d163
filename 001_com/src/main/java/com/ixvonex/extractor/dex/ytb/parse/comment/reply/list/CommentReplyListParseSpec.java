/*
 * Connects fetching the reply list to ParserBase, with IRequestCommentReplyListParam in and
 * IComments out, and provides CommentReplyListRequest and CommentReplyListParser through the
 * create methods. It returns the same IComments type as CommentListParseSpec, so the comment list
 * and the reply list arrive in one result shape. Its helpers sit in the comment.reply.list.api
 * subpackage beneath this spec's own package.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply.list;

import com.ixvonex.extractor.base.ytb.model.IComments;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyListParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.reply.list.api.CommentReplyListParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.reply.list.api.CommentReplyListRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final; the request parameter differs from CommentListParseSpec, while the result type is shared.
 */
public final class CommentReplyListParseSpec extends ParserBase<IRequestCommentReplyListParam, IComments> {
   @Override
   @NotNull
   public ResponseParser<IRequestCommentReplyListParam, IComments> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestCommentReplyListParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   /**
    * Returns a new CommentReplyListParser on each call.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestCommentReplyListParam, IComments> createResponseParser() {
      return new CommentReplyListParser();
   }

   /**
    * Returns a new CommentReplyListRequest on each call.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestCommentReplyListParam> createRequestBuilder() {
      return new CommentReplyListRequest();
   }
}
