/*
 * Request methods that a HotFixRequest can name, one constant each.
 */
package com.ixvonex.extractor.base.http

enum class HotFixRequestMethod {
    GET, POST, PUT, DELETE, HEADER, CONNECT, OPTIONS, TRACE, PATCH
}
