/*
 * Holds a response's code, message and data, each settable later.
 */
package com.ixvonex.extractor.dex.response

import com.ixvonex.extractor.base.ytb.model.IBaseResponse

open class ApiResponse<T>(
    override var code: Int,
    override var msg: String?,
    override var data: T?
) : IBaseResponse<T>
