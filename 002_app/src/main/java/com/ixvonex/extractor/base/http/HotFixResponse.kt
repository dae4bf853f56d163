/*
 * Mutable result of an HTTP call: success flag, status code, body text and headers.
 */
package com.ixvonex.extractor.base.http

class HotFixResponse {
    var isSuccessful = false
    var code = 0
    var response: String? = null
    var header: Map<String, String>? = null
}
