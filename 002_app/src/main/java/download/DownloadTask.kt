/*
 * Downloads a URL into a ".temp" file beside the target path, resuming from the temp file's length
 * with HTTP Range requests, and renames it to the target once its length equals the expected
 * total. run() drives a loop: it opens an appending stream, calls transfer() for one connection,
 * closes the streams, and repeats until the task is aborted or the sizes match. transfer() follows
 * redirects by hand, checks 206 Content-Range headers through ContentRange, and copies bytes while
 * reporting progress. Failures go through handleError, which records the code and sets aborted
 * once a shared retry counter passes that call's limit.
 */
package download

import android.content.Context
import android.net.ConnectivityManager
import app.activation.ActivationApplication
import logging.Logger
import compat.startforeground.StartForegroundWatchdog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection

open class DownloadTask : Runnable, Downloader {
    @JvmField var url: URL? = null
    @JvmField var targetFile: File? = null
    @JvmField var tempFile: File? = null
    @JvmField var connection: HttpURLConnection? = null
    @JvmField var retryCount = 0
    @JvmField var listener: DownloadListener? = null
    /**
     * In resuming mode each request asks for about this many bytes past the current end (8 MiB),
     * and the read loop stops after that many bytes in one session.
     */
    @JvmField var maxChunkSize = 8 * 1024 * 1024
    /**
     * Expected full size in bytes; zero or less means it is not known yet, and run keeps looping
     * until it is known and matched.
     */
    @JvmField var totalLength: Long = 0
    @JvmField var aborted = false
    @JvmField var inputStream: InputStream? = null
    @JvmField var outputStream: FileOutputStream? = null
    @JvmField var lastError: Exception? = null
    /**
     * Last code given to handleError; run passes it to onError.
     */
    @JvmField var errorCode = -1
    /**
     * Checked after each read; when set, the read loop marks the task aborted and stops.
     */
    @JvmField var stopRequested = false




    /**
     * A malformed URL or other failure is only logged, which leaves the fields null.
     */
    constructor(urlString: String, filePath: String) {
        try {
            url = URL(urlString)
            targetFile = File(filePath)
            tempFile = File(filePath + ".temp")
            tempFile!!.absolutePath
            if (!targetFile!!.exists()) {
                targetFile!!.parentFile!!.mkdirs()
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    open fun getUrlString(): String {
        return if (url != null) {
            url.toString()
        } else {
            ""
        }
    }

    open fun getFilePath(): String {
        return if (targetFile != null) {
            targetFile!!.absolutePath
        } else {
            ""
        }
    }

    fun encodeUrl(url: String?): String? {
        var result = url
        try {
            if (url != null && url.indexOf(" ") >= 0) {
                val urlGoogleOne = URL(url)
                val uriGoogle = URI(
                    urlGoogleOne.protocol,
                    urlGoogleOne.userInfo,
                    urlGoogleOne.host,
                    urlGoogleOne.port,
                    urlGoogleOne.path,
                    urlGoogleOne.query,
                    urlGoogleOne.ref
                )
                result = uriGoogle.toURL().toString()
            }
        } catch (e: Exception) {
            Logger.error(e)
            result = null
        }
        return result
    }

    /**
     * Every step checks for null first, so this can run several times per attempt; it resets the
     * fields so the next transfer opens a fresh connection.
     */
    fun closeStreams() {
        connection?.disconnect()
        connection = null

        try {
            inputStream?.close()
        } catch (e: Exception) {
            Logger.warn(e)
        }
        try {
            outputStream?.close()
        } catch (e: Exception) {
            Logger.warn(e)
        }
        inputStream = null
        outputStream = null
    }

    /**
     * retryCount is shared by every error code, so limits are compared with the running total.
     * With limit 0 the first call always aborts. After two network errors (count 2), a 401 with
     * limit 1 aborts at once because 3 > 1.
     */
    open fun handleError(code: Int, error: Exception?, maxRetryCount: Int) {
        val msg = "error: " + code + ", msg: " + if (error != null) error.message else "null"
        errorCode = code
        lastError = error
        ++retryCount
        if (retryCount > maxRetryCount) {
            aborted = true
        }
    }

    @JvmField var responseCode = 0
    @JvmField var sessionBytes: Long = 0
    /**
     * Becomes true after the first valid 206 response; later requests then ask for chunked ranges.
     */
    @JvmField var resuming = false

    fun transfer() {
        responseCode = 0
        var fileSize = 0
        try {
            connection = url!!.openConnection() as HttpURLConnection
            connection!!.requestMethod = "GET"
            connection!!.doInput = true
            connection!!.useCaches = false
            connection!!.readTimeout = 60000
            connection!!.connectTimeout = 60000
            connection!!.instanceFollowRedirects = false
            if (connection is HttpsURLConnection) {
                SslContextHolder.getInstance()?.let { holder ->
                    (connection as HttpsURLConnection).sslSocketFactory = holder.sslContext.socketFactory
                }
            }
            // The resume offset is the number of bytes already in the temp file.
            val startPos = tempFile!!.length().toInt()
            if (totalLength > 0 && startPos > totalLength) {
                handleError(-9031, Exception("startPos more than fileSize"), 0)
            }
            // Example: resuming at startPos 0 with a total of 20,000,000 asks for
            // "bytes=0-8388608". With a total of 5,000,000, expectLen is capped to 4,999,999, the
            // last byte index.
            var expectLen = totalLength
            if (resuming) {
                expectLen = (startPos + maxChunkSize).toLong()
                if (expectLen >= totalLength) {
                    expectLen = totalLength - 1
                }
            }
            // When the total is still unknown, the first request uses an open-ended range from
            // startPos.
            if (expectLen > 0) {
                connection!!.setRequestProperty("Range", "bytes=$startPos-$expectLen")
            } else {
                connection!!.setRequestProperty("Range", "bytes=$startPos-")
            }
            connection!!.contentType
            // Reading the response code sends the request; errors for 4xx and 5xx statuses then
            // surface as IOException.
            responseCode = connection!!.responseCode
            fileSize = connection!!.contentLength
            inputStream = connection!!.inputStream
            // Redirects are not followed automatically, so the new location is stored and the
            // method returns with no error. run's loop then sees the size mismatch and calls
            // transfer again against it.
            if (responseCode == 302 || responseCode == 301) {
                val location = connection!!.getHeaderField("Location")
                val url = encodeUrl(location)
                this.url = URL(url)
                closeStreams()
                return
            }
        } catch (e: IOException) {
            e.javaClass.simpleName
            e.message
            try {
                // The status is read again here because the exception may have come from the input
                // stream after a valid status.
                responseCode = connection!!.responseCode
            } catch (exx: IOException) {
                Logger.warn(exx)
            }
            if (responseCode == 401) {
                handleError(-9003, e, 1)
            } else if (responseCode == 416) {
                totalLength = tempFile!!.length()
            } else {
                // With no active network the code is -9001, otherwise -9004; both allow five
                // cumulative retries.
                var hasNetwork = false
                try {
                    val networkInfo = (ActivationApplication.instance
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo
                    hasNetwork = networkInfo != null
                } catch (ignored: Exception) {

                }
                if (!hasNetwork) {
                    handleError(-9001, e, 5)
                } else {
                    handleError(-9004, e, 5)
                }
            }
            closeStreams()
            return
        } catch (e: Exception) {
            e.javaClass.simpleName
            e.message
            handleError(-9001, e, 5)
            closeStreams()
            return
        }
        // The server ignored the Range and sends the whole body, so the total comes from
        // Content-Length. Existing temp data is overwritten by reopening the file without append.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            totalLength = fileSize.toLong()
            if (tempFile!!.length() > 0) {
                outputStream?.close()
                outputStream = FileOutputStream(tempFile, false)
            }
        } else if (responseCode == HttpURLConnection.HTTP_PARTIAL) {
            var ok = false
            val range = ContentRange()
            val partialLength =
                connection!!.getHeaderField("Content-Range")
            if (partialLength != null) {
                range.header = partialLength
                // Example: "bytes 100-199/1000" gives "100" after "bytes " up to the first dash,
                // and "1000" after the slash. rangeEnd therefore holds the total size.
                val startIndex = partialLength.indexOf("bytes ")
                val index = partialLength.indexOf("-")
                val endIndex = partialLength.indexOf("/")
                if (startIndex >= 0 && index >= 0 && endIndex >= 0) {
                    val strDownloadStart = partialLength.substring(startIndex + 6, index)
                    range.rangeStart = range.parseNumber(strDownloadStart, 0)
                    val strTotal = partialLength.substring(endIndex + 1)
                    range.rangeEnd = range.parseNumber(strTotal, 0)
                    ok = true
                }
            }
            if (!ok) {
                handleError(
                    -2063,
                    Exception("Content-Range format error:$range"),
                    1
                )
                closeStreams()
                return
            }
            // Adopts the server's total when none is known yet; every later response must report
            // the same total.
            if (totalLength <= 0 && range.rangeEnd != 0L) {
                totalLength = range.rangeEnd
            }
            if (range.rangeEnd != totalLength) {
                handleError(-2061, Exception("2061"), 3)
                closeStreams()
                return
            }
            // The server's start must equal the bytes already on disk, or appended data would not
            // line up.
            if (range.rangeStart != tempFile!!.length()) {
                handleError(-2062, Exception("2062"), 3)
                closeStreams()
                return
            }
            resuming = true
        } else {
            // Other statuses become negated error codes, for example 404 becomes -404, with five
            // cumulative retries.
            val errorCode = responseCode
            handleError(-errorCode, Exception(""), 5)
            closeStreams()
            return
        }
        // Bytes move through a 128 KiB buffer. In resuming mode, sessionBytes ends the loop after
        // one chunk, so run opens a new connection for the next chunk.
        var bufferSize = 1024 * 128
        val buffer = ByteArray(bufferSize)
        sessionBytes = 0
        while (true) {
            try {
                if (resuming && sessionBytes >= maxChunkSize) {
                    closeStreams()
                    break
                }
                bufferSize = inputStream!!.read(buffer)
                if (resuming) {
                    sessionBytes += bufferSize.toLong()
                }
            } catch (e: IOException) {
                e.javaClass.simpleName
                e.message
                handleError(-9007, e, 10)
                closeStreams()
                break
            }
            // This branch handles end of stream, a stop request or an abort. If the stream ends
            // and no total is known, the temp file's length becomes the total so run can finish.
            if (bufferSize <= 0 || stopRequested || aborted) {
                if (stopRequested) {
                    aborted = true
                } else if (bufferSize < 0 && totalLength <= 0) {
                    totalLength = tempFile!!.length()
                }
                closeStreams()
                break
            }
            try {
                // The stream is unbuffered, so the temp file's length after each write already
                // counts that write; it is passed as progress.
                outputStream!!.write(buffer, 0, bufferSize)
                tempFile!!.length()
                tempFile!!.length() * 100 / totalLength
                if (listener != null) {
                    listener!!.onProgress(
                        getUrlString(),
                        getFilePath(),
                        tempFile!!.length(),
                        totalLength
                    )
                }
                // The transfer ends when the temp file reaches the total. Any size above the total
                // aborts with -9030.
                if (totalLength > 0) {
                    if (totalLength == tempFile!!.length()) {
                        closeStreams()
                        break
                    } else {
                        if (totalLength < tempFile!!.length()) {
                            handleError(-9030, Exception("tempFile size more than fileSize"), 0)
                            closeStreams()
                            break
                        }
                    }
                }
            } catch (e: IOException) {
                val errInfo = e.toString()
                // A full disk is reported as -9011 and other write failures as -9010, each with a
                // limit of one.
                if (errInfo.indexOf("No space left") >= 0 || errInfo.indexOf("No space left") >= 0) {
                    handleError(-9011, e, 1)
                } else {
                    handleError(-9010, e, 1)
                }
                closeStreams()
                break
            }
        }
    }

    override fun run() {
        StartForegroundWatchdog.reportNetworkOnMainThread()
        if (listener != null) {
            listener!!.onStart(getUrlString(), getFilePath())
        }
        aborted = false
        // An existing target counts as already downloaded, so onFinish fires without any network
        // work.
        if (targetFile != null && targetFile!!.exists()) {
            if (listener != null) {
                listener!!.onFinish(getUrlString(), getFilePath())
            }
            return
        }
        do {
            try {
                // Opens in append mode so new bytes follow the existing temp data; transfer may
                // replace this stream on a 200 response.
                outputStream = FileOutputStream(tempFile, true)
                transfer()
            } catch (e: Exception) {
                handleError(-9009, e, 1)
            }
            closeStreams()
            if (aborted) {
                break
            }
            // Loops again when the total is unknown or the sizes differ. This covers redirects,
            // chunk boundaries and retryable errors; only aborted exits without finishing.
            if (totalLength <= 0 || totalLength != tempFile!!.length()) {
                continue
            }
            tempFile!!.renameTo(targetFile)
            if (listener != null) {
                listener!!.onFinish(getUrlString(), getFilePath())
            }
            break
        } while (true)
        // Reports the last recorded error code and message once the retry limit or a stop request
        // ended the loop.
        if (aborted && listener != null) {
            listener!!.onError(getUrlString(), getFilePath(), errorCode, if (lastError != null) lastError!!.message else "")
        }
    }

    /**
     * Each call runs the task on a newly created single-thread executor.
     */
    override fun start() {
        Executors.newSingleThreadExecutor().execute(this)
    }
}
