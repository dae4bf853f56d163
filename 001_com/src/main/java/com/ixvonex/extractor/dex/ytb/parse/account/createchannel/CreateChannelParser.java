/*
 * Ties channel creation to ParserBase, with IRequestCreateChannelParam as input and a Boolean as
 * result. A CreateChannelRequest builds the request and a CreateChannelStep reads the response.
 * Both are handed out by the create methods, one new object per call, and the class keeps no state
 * of its own.
 */
package com.ixvonex.extractor.dex.ytb.parse.account.createchannel;

import com.ixvonex.extractor.base.ytb.model.param.account.IRequestCreateChannelParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.account.createchannel.step.CreateChannelRequest;
import com.ixvonex.extractor.dex.ytb.parse.account.createchannel.step.CreateChannelStep;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class CreateChannelParser extends ParserBase<IRequestCreateChannelParam, Boolean> {
    @NotNull
    @Override
    public ResponseParser<IRequestCreateChannelParam, Boolean> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestCreateChannelParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @NotNull
    @Override
    public ResponseParser<IRequestCreateChannelParam, Boolean> createResponseParser() {
        // The step's result is a boxed Boolean, matching the class's second type argument, so
        // callers receive an object reference rather than a primitive boolean.
        return new CreateChannelStep();
    }

    @NotNull
    @Override
    public RequestBuilder<IRequestCreateChannelParam> createRequestBuilder() {
        // Comes from the step subpackage alongside CreateChannelStep; a new builder is made on
        // each call.
        return new CreateChannelRequest();
    }
}
