/*
 * Generic response wrapper; isSuccessful defaults to true only when code is exactly 200, so 201
 * counts as failure.
 */
package com.ixvonex.extractor.base.ytb.model

interface IBaseResponse<T> {
    var code: Int
    var msg: String?
    var data: T?
    val isSuccessful: Boolean
        get() = code == 200
}
