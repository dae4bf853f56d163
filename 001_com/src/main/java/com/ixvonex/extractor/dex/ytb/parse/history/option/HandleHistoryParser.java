/*
 * Routes the history-handling operation, which takes an IRequestHandleHistoryParam and yields an
 * IHistoryOption, to the pair in the editHistory package. EditHistoryRequest builds the call and
 * EditHistoryParser reads the reply. The class has no fields, and both create methods return a new
 * object each time, so no instance is reused across calls made through here.
 */
package com.ixvonex.extractor.dex.ytb.parse.history.option;

import com.ixvonex.extractor.base.ytb.model.IHistoryOption;
import com.ixvonex.extractor.base.ytb.model.param.IRequestHandleHistoryParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.editHistory.EditHistoryParser;
import com.ixvonex.extractor.dex.ytb.parse.editHistory.EditHistoryRequest;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class HandleHistoryParser extends ParserBase<IRequestHandleHistoryParam, IHistoryOption> {
    @Override
    @NotNull
    public ResponseParser<IRequestHandleHistoryParam, IHistoryOption> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestHandleHistoryParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public ResponseParser<IRequestHandleHistoryParam, IHistoryOption> createResponseParser() {
        // EditHistoryParser must produce an IHistoryOption from an IRequestHandleHistoryParam,
        // matching the type arguments on this class, or this return does not compile.
        return new EditHistoryParser();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestHandleHistoryParam> createRequestBuilder() {
        return new EditHistoryRequest();
    }
}
