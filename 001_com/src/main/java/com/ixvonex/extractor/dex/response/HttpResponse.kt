/*
 * An API response that also keeps the raw response text next to its code, message and data.
 */
package com.ixvonex.extractor.dex.response

class HttpResponse<T>(
    override var code: Int,
    override var msg: String?,
    override var data: T?,
    val response: String
) : ApiResponse<T>(code, msg, data)
