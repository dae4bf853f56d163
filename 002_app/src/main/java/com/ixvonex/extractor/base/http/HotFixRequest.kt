/*
 * Mutable description of an HTTP request: URL, method, optional headers and body, and a page flag.
 * The nested body class can carry JSON, a file path and file key, or form params, and renders all
 * four as one string.
 */
package com.ixvonex.extractor.base.http

class HotFixRequest(
        var url: String,
        var requestMethod: HotFixRequestMethod
) {
    var requestBody: HotFixRequestBody? = null
    var header: Map<String, String>? = null
    var isHomeYtbPage = false

    class HotFixRequestBody {
        var bodyJson: String? = null
        var filePath: String? = null
        var fileKey: String? = null
        var bodyParams: Map<String, String>? = null

        override fun toString(): String {
            val sb = StringBuilder()
            // bodyParams is printed only when it is non-null; otherwise the text after
            // "bodyParams: " stays empty. For example, the map a=1 renders as "{a: 1; }".
            if (bodyParams != null) {
                sb.append("{")
                for (key in bodyParams!!.keys) {
                    sb.append(key).append(": ").append(bodyParams!![key]).append("; ")
                }
                sb.append("}")
            }
            return "bodyJson: " + bodyJson +
                    "; filePath: " + filePath +
                    "; fileKey: " + fileKey +
                    "; bodyParams: " + sb
        }
    }
}
