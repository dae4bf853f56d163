/*
 * Reads a non-null HotFixResponse, given alongside the parameter P, into an IBaseResponse holding
 * R.
 */
package com.ixvonex.extractor.dex.ytb.parse;

import com.ixvonex.extractor.base.http.HotFixResponse;
import com.ixvonex.extractor.base.ytb.model.IBaseResponse;

import org.jetbrains.annotations.NotNull;

public interface ResponseParser<P, R> {

    @NotNull
    IBaseResponse<R> parseResponse(P p, @NotNull HotFixResponse response);
}
