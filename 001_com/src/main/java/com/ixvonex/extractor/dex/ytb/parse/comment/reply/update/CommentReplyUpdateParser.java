/*
 * Pairs the comment-reply update operation, which takes an IRequestCommentReplyUpdateParam and
 * yields an ICommentItem, with the request builder and response parser that do its work. The two
 * create methods supply those pieces. Each returns a new object on every call, and the class has
 * no fields, so no state is shared between the instances it hands out.
 */
package com.ixvonex.extractor.dex.ytb.parse.comment.reply.update;

import com.ixvonex.extractor.base.ytb.model.ICommentItem;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyUpdateParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.comment.update.CommentReplyUpdateRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class CommentReplyUpdateParser extends ParserBase<IRequestCommentReplyUpdateParam, ICommentItem> {
    @Override
    @NotNull
    public ResponseParser<IRequestCommentReplyUpdateParam, ICommentItem> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestCommentReplyUpdateParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public ResponseParser<IRequestCommentReplyUpdateParam, ICommentItem> createResponseParser() {
        // The name is written out in full because the parser from the comment.update package has
        // the same simple name as this class, and the bare name would mean this class.
        return new com.ixvonex.extractor.dex.ytb.parse.comment.update.CommentReplyUpdateParser();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestCommentReplyUpdateParam> createRequestBuilder() {
        return new CommentReplyUpdateRequest();
    }
}
