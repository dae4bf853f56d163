/*
 * Compresses a response text and writes it to ErrorReporter in the background, followed by a
 * ParseException carrying the caller's message. sendLog runs deflateBase64 twice, the second time
 * on the Base64 text produced by the first, then splits the result into pieces of at most 3000
 * characters.
 */
package com.ixvonex.extractor.dex.ytb.parse.log

import android.util.Base64

import com.ixvonex.extractor.dex.url.ErrorReporter

import java.io.ByteArrayOutputStream
import java.util.zip.Deflater

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LogSender {

    /**
     * Returns the Base64 of the deflated UTF-8 bytes, or an empty string if compression throws;
     * the stream is closed in both cases.
     */
    private fun deflateBase64(str: String): String {
        var base64String = ""
        var out: ByteArrayOutputStream? = null
        try {
            val start = System.currentTimeMillis()
            val compresser = Deflater(Deflater.BEST_COMPRESSION)
            compresser.reset()
            compresser.setInput(str.toByteArray(Charsets.UTF_8))
            compresser.finish()
            val output = ByteArray(1024)
            out = ByteArrayOutputStream(1024)
            // Each deflate call fills at most 1024 bytes, so the loop repeats until the deflater
            // reports that all input has been written.
            while (!compresser.finished()) {
                val i = compresser.deflate(output)
                out.write(output, 0, i)
            }
            compresser.end()
            base64String = Base64.encodeToString(out.toByteArray(), Base64.NO_PADDING)
            ErrorReporter.log("compress time: ${(System.currentTimeMillis() - start)}")
        } catch (e: Exception) {
            ErrorReporter.log("compress error")
        }
        finally {
            out?.close()
        }
        return base64String
    }

    fun sendLog(response: String, msg: String) {
        GlobalScope.launch(Dispatchers.IO){
            val tempString = deflateBase64(response)
            val deflateString = deflateBase64(tempString)
            val lastIndex = deflateString.length
            var startIndex = 0
            var endIndex = 0
            // 按3000字符分段输出
            while (startIndex < lastIndex) {
                // For a 7000 character string the pieces are 0 to 3000, 3000 to 6000 and 6000 to
                // 7000.
                endIndex = if (startIndex + 3000 > lastIndex) {
                    lastIndex
                } else {
                    startIndex + 3000
                }
                ErrorReporter
                    .log("%s", (deflateString.substring(startIndex, endIndex)))
                startIndex = endIndex
            }
            ErrorReporter
                .log(ParseException(msg))
        }

    }

    companion object Instance
}
