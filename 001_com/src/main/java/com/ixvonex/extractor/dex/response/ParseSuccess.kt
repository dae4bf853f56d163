/*
 * An API response fixed at code 200 that carries parsed data and a default message.
 */
package com.ixvonex.extractor.dex.response

class ParseSuccess<T>(
    override var data: T?,
    override var msg: String? = "parse success"
) : ApiResponse<T>(200, msg, data)
