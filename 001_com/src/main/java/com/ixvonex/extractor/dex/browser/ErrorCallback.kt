package com.ixvonex.extractor.dex.browser

/**
 * What a browser task reports about the page it runs: loaded, failed, a result, or an event.
 */
interface ErrorCallback {
    fun onLoad(url: String)

    fun onError(url: String, code: Int, subCode: Int, msg: String?)

    fun onResult(url: String, data: String?)

    fun onEvent(url: String, error: String, detail: String?)
}
