/*
 * Plugs the add-reply action into ParserBase, taking IRequestCommentReplyAddParam and producing an
 * ICommentItem, by returning CommentReplyAddRequest and CommentReplyAddParser from the create
 * methods. The like, dislike and delete specs return Boolean, but this one yields a comment item
 * model from the response.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply.add;

import com.ixvonex.extractor.base.ytb.model.ICommentItem;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyAddParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.reply.CommentReplyAddParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.reply.CommentReplyAddRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final; both helper classes come from the comment.reply package, one level above this spec's own
 * package.
 */
public final class CommentReplyAddParseSpec extends ParserBase<IRequestCommentReplyAddParam, ICommentItem> {
   @Override
   @NotNull
   public ResponseParser<IRequestCommentReplyAddParam, ICommentItem> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestCommentReplyAddParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   /**
    * Returns a new CommentReplyAddParser on each call.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestCommentReplyAddParam, ICommentItem> createResponseParser() {
      return new CommentReplyAddParser();
   }

   /**
    * Returns a new CommentReplyAddRequest on each call.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestCommentReplyAddParam> createRequestBuilder() {
      return new CommentReplyAddRequest();
   }
}
