/*
 * Hooks the reply delete action into ParserBase, with IRequestCommentReplyDeleteParam as input and
 * a Boolean result, and supplies CommentReplyDeleteRequest and CommentReplyDeleteParser through
 * the create methods. The helpers live in the commentreply.delete package rather than under
 * comment.reply, so anyone searching for them must look there.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply.delete;

import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyDeleteParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.commentreply.delete.CommentReplyDeleteParser;
import com.ixvonex.extractor.dex.ytb.parse.commentreply.delete.CommentReplyDeleteRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final; like the like and dislike specs, the Boolean result is boxed for the generic.
 */
public final class CommentReplyDeleteParseSpec extends ParserBase<IRequestCommentReplyDeleteParam, Boolean> {
   @Override
   @NotNull
   public ResponseParser<IRequestCommentReplyDeleteParam, Boolean> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestCommentReplyDeleteParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   /**
    * Makes a new CommentReplyDeleteParser on every call.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestCommentReplyDeleteParam, Boolean> createResponseParser() {
      return new CommentReplyDeleteParser();
   }

   /**
    * Makes a new CommentReplyDeleteRequest on every call.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestCommentReplyDeleteParam> createRequestBuilder() {
      return new CommentReplyDeleteRequest();
   }
}
