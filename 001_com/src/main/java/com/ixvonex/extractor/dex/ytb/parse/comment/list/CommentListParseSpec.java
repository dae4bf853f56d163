/*
 * Binds fetching the comment list to ParserBase, with IRequestCommentListParam in and IComments
 * out, and supplies CommentListRequest and CommentListParser through the create methods. Unlike
 * the other comment specs, it takes its parameter type from the model.param package rather than
 * model.param.comment. Its IComments result type is shared with the reply list spec.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.list;

import com.ixvonex.extractor.base.ytb.model.IComments;
import com.ixvonex.extractor.base.ytb.model.param.IRequestCommentListParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.list2.CommentListParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.list2.CommentListRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final; CommentReplyListParseSpec returns this same IComments result type.
 */
public final class CommentListParseSpec extends ParserBase<IRequestCommentListParam, IComments> {
   @Override
   @NotNull
   public ResponseParser<IRequestCommentListParam, IComments> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestCommentListParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   /**
    * Creates a new CommentListParser on each call.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestCommentListParam, IComments> createResponseParser() {
      return new CommentListParser();
   }

   /**
    * Creates a new CommentListRequest on each call.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestCommentListParam> createRequestBuilder() {
      return new CommentListRequest();
   }
}
