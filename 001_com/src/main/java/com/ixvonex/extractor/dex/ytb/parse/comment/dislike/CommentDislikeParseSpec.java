/*
 * Wires the comment dislike action into ParserBase, with IRequestCommentDislikeParam as input and
 * a Boolean result. It supplies CommentDislikeRequest to build the request and
 * CommentDislikeParser to read the reply. The result is a boxed Boolean, the same shape the like
 * and reply delete specs use, so callers get a flag rather than a model object.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.dislike;

import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentDislikeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.dislike2.CommentDislikeParser;
import com.ixvonex.extractor.dex.ytb.parse.comment.dislike2.CommentDislikeRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Final class; Boolean is the boxed type because generic type parameters cannot take primitives.
 */
public final class CommentDislikeParseSpec extends ParserBase<IRequestCommentDislikeParam, Boolean> {
   @Override
   @NotNull
   public ResponseParser<IRequestCommentDislikeParam, Boolean> getResponseParser() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   @Override
   @NotNull
   public RequestBuilder<IRequestCommentDislikeParam> getRequestBuilder() {
      throw new NotImplementedError("An operation is not implemented: " + "not implemented");
   }

   /**
    * Makes a new CommentDislikeParser on each call.
    */
   @Override
   @NotNull
   public ResponseParser<IRequestCommentDislikeParam, Boolean> createResponseParser() {
      return new CommentDislikeParser();
   }

   /**
    * Makes a new CommentDislikeRequest on each call, typed to the dislike parameter.
    */
   @Override
   @NotNull
   public RequestBuilder<IRequestCommentDislikeParam> createRequestBuilder() {
      return new CommentDislikeRequest();
   }
}
