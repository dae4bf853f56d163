/*
 * Turns a parameter object of type P into a non-null HotFixResponse.
 */
package com.ixvonex.extractor.dex.ytb.parse;

import com.ixvonex.extractor.base.http.HotFixResponse;

import org.jetbrains.annotations.NotNull;

public interface RequestBuilder<P> {

    @NotNull
    HotFixResponse buildRequest(P p);

}
