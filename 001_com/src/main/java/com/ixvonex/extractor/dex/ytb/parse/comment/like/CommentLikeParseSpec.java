/*
 * Connects the comment like action to ParserBase, taking IRequestCommentLikeParam and yielding a
 * Boolean, by handing it CommentLikeRequest and CommentLikeParser through the create methods. It
 * mirrors CommentDislikeParseSpec except for its parameter type and its like2 package, so the
 * compiler keeps the two actions' parameters apart.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.like;

import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentLikeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.like2.CommentLikeParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.like2.CommentLikeRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final; Boolean is boxed because Java generics need reference types.
 */
public final class CommentLikeParseSpec extends ParserBase<IRequestCommentLikeParam, Boolean> {
   @Override
   @NotNull
   public ResponseParser<IRequestCommentLikeParam, Boolean> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestCommentLikeParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   /**
    * Returns a fresh CommentLikeParser on each call.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestCommentLikeParam, Boolean> createResponseParser() {
      return new CommentLikeParser();
   }

   /**
    * Returns a fresh CommentLikeRequest on each call.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestCommentLikeParam> createRequestBuilder() {
      return new CommentLikeRequest();
   }
}
