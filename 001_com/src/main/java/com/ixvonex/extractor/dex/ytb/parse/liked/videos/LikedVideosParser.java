/*
 * Binds the liked-videos request parameter to a response parser and a request builder, both
 * created from the likedvideos2 package. The ParserBase result type here is List<? extends
 * ILikedVideoItem>, while both parser methods are typed with List<ILikedVideoItem>.
 */
package com.ixvonex.extractor.dex.ytb.parse.liked.videos;

import com.ixvonex.extractor.base.ytb.model.ILikedVideoItem;
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikedListParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import java.util.List;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class LikedVideosParser extends ParserBase<IRequestLikedListParam, List<? extends ILikedVideoItem>>
{
	@NotNull
	@Override
	public ResponseParser<IRequestLikedListParam, List<ILikedVideoItem>> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestLikedListParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	/**
	 * Creates a new likedvideos2 parser on each call, and no instance is kept in this class.
	 */
	@NotNull
	@Override
	public ResponseParser<IRequestLikedListParam, List<ILikedVideoItem>> createResponseParser()
	{
		// Casting first to the raw ResponseParser type lets the likedvideos2 parser be returned
		// under this generic signature. The cast is unchecked, so the list element type is not
		// verified at compile time or at run time.
		return (ResponseParser<IRequestLikedListParam, List<ILikedVideoItem>>) (ResponseParser) new com.ixvonex.extractor.dex.ytb.parse.likedvideos2.LikedVideosParser();
	}

	/**
	 * Each call returns a new LikedVideosRequest from likedvideos2, typed directly to
	 * IRequestLikedListParam without a cast.
	 */
	@NotNull
	@Override
	public RequestBuilder<IRequestLikedListParam> createRequestBuilder()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.likedvideos2.LikedVideosRequest();
	}
}
