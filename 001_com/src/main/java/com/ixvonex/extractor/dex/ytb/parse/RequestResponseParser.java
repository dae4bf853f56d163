/*
 * Joins both steps in one type: buildRequest turns P into a HotFixResponse, and parseResponse
 * reads it back as an IBaseResponse of R.
 */
package com.ixvonex.extractor.dex.ytb.parse;

import com.ixvonex.extractor.base.http.HotFixResponse;
import com.ixvonex.extractor.base.ytb.model.IBaseResponse;

import org.jetbrains.annotations.NotNull;

public interface RequestResponseParser<P, R> {

    @NotNull
    HotFixResponse buildRequest(P p);

    @NotNull
    IBaseResponse<R> parseResponse(P p, @NotNull HotFixResponse response);

}
