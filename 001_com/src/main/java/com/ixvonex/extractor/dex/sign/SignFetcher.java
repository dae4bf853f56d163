/*
 * A named signature source; fetch starts one attempt, which reports through the callback the
 * implementation was built with.
 */
package com.ixvonex.extractor.dex.sign;

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest;
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog;

public interface SignFetcher extends SignTask {
    String getName();

    void fetch(IHotFixHttpRequest request, String signSource, IHotFixLog log);
}
