/*
 * Wires hiding a notification to the response parser and request builder in the notification.hide2
 * package. The result is a Boolean, and each create method returns a newly built object.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.hide;

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestHideNotificationParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

/**
 * Declared final and without fields, so it holds no state between factory calls.
 */
public final class HideNotificationParser extends ParserBase<IRequestHideNotificationParam, Boolean>
{
	@NotNull
	@Override
	public ResponseParser<IRequestHideNotificationParam, Boolean> getResponseParser()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	@NotNull
	@Override
	public RequestBuilder<IRequestHideNotificationParam> getRequestBuilder()
	{
		throw new NotImplementedError("An operation is not implemented: not implemented");
	}

	/**
	 * Returns a new HideNotificationResponseParser from hide2. It is typed to
	 * IRequestHideNotificationParam and Boolean without a cast.
	 */
	@NotNull
	@Override
	public ResponseParser<IRequestHideNotificationParam, Boolean> createResponseParser()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.notification.hide2.HideNotificationResponseParser();
	}

	/**
	 * The matching hide2 request builder is also constructed fresh on every call.
	 */
	@NotNull
	@Override
	public RequestBuilder<IRequestHideNotificationParam> createRequestBuilder()
	{
		return new com.ixvonex.extractor.dex.ytb.parse.notification.hide2.HideNotificationRequestBuilder();
	}
}
