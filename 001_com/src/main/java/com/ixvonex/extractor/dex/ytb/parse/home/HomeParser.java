/*
 * Supplies the home-feed operation, which takes an IRequestHomeParam and yields a list of
 * IBaseItem. HomeRequestProcessor builds the call and HomeFeedParser reads the feed. Both come
 * from the home2 package and are created anew on every call, and the class keeps no fields.
 */
package com.ixvonex.extractor.dex.ytb.parse.home;

import com.ixvonex.extractor.base.ytb.model.IBaseItem;
import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam;
import com.ixvonex.extractor.dex.ytb.parse.ParserBase;
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser;
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder;
import com.ixvonex.extractor.dex.ytb.parse.home2.HomeFeedParser;
import com.ixvonex.extractor.dex.ytb.parse.home2.HomeRequestProcessor;

import java.util.List;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;

public final class HomeParser extends ParserBase<IRequestHomeParam, List<? extends IBaseItem>> {
    @Override
    @NotNull
    public ResponseParser<IRequestHomeParam, List<IBaseItem>> getResponseParser() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestHomeParam> getRequestBuilder() {
        throw new NotImplementedError("An operation is not implemented: not implemented");
    }

    /**
     * The cast passes through the raw ResponseParser type, which turns off all generic checking.
     * Because of erasure, nothing about the list's element type is checked at runtime either. If
     * HomeFeedParser's list held something other than IBaseItem, the ClassCastException would
     * appear only where an element is read, not here.
     */
    @Override
    @NotNull
    public ResponseParser<IRequestHomeParam, List<IBaseItem>> createResponseParser() {
        // unchecked cast: the feed parser's declared item list type differs
        return (ResponseParser<IRequestHomeParam, List<IBaseItem>>) (ResponseParser) new HomeFeedParser();
    }

    @Override
    @NotNull
    public RequestBuilder<IRequestHomeParam> createRequestBuilder() {
        return new HomeRequestProcessor();
    }
}
