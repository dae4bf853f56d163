package com.ixvonex.extractor.dex.cursor

import com.ixvonex.extractor.base.ytb.model.IBaseResponse

/**
 * One way of answering a request, registered under a key in a BaseMultiAnalyser.
 */
interface Requester<P, R> {
    fun request(param: P): IBaseResponse<R>
}
