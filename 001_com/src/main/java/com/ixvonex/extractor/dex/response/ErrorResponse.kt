package com.ixvonex.extractor.dex.response

/**
 * A failed result: a code and a message, no data.
 */
class ErrorResponse<T>(code: Int, msg: String?) : ApiResponse<T>(code, msg, null)
