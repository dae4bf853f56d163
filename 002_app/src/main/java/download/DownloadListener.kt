package download

/**
 * Told of a download's start, progress (bytes so far of the total), finished file and failure.
 */
interface DownloadListener {
    fun onStart(url: String, path: String)

    fun onProgress(url: String, path: String, current: Long, total: Long)

    fun onFinish(url: String, path: String)

    fun onError(url: String, path: String, code: Int, msg: String?)
}
