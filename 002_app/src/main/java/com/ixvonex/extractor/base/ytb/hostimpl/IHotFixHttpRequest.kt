/*
 * Turns one HotFixRequest into a HotFixResponse, returned directly from the call.
 */
package com.ixvonex.extractor.base.ytb.hostimpl

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixResponse

interface IHotFixHttpRequest {
    fun request(request: HotFixRequest): HotFixResponse
}
