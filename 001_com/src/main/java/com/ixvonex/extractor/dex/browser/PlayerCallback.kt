package com.ixvonex.extractor.dex.browser

/**
 * What a page script reports to its browser through BaseJsInterface.
 */
interface PlayerCallback {
    fun onPageLoaded(log: String)

    fun setVideoInfo(info: String)

    fun onUrlReady(js: String?)

    fun onResult(code: Boolean, info: String)

    fun setCanDownload(can: Boolean)

    fun onStatus(code: Int, subCode: Int, msg: String)

    suspend fun waitForPage()

    fun onScriptFound(error: String, msg: String)
}
