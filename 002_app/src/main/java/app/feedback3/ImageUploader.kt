/*
 * Uploads a picked image for feedback in three steps. It re-encodes the image as a JPEG in the app
 * cache, asks the feedback API for a temporary upload target, then PUTs the file to the returned
 * URL. uploadImage runs these steps in order and returns the server's filename on success. A
 * failed re-encode, a missing upload entry or a non-200 response all give an empty string.
 * uploadTempFile is the step that supplies the UploadUrlEntity whose uploadUrl and filename
 * uploadImage then uses.
 */
package app.feedback3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.activation2.ISpActivationDataReader
import app.feedback.FeedbackApi
import app.lifecycle2.currentApplication
import feedback.model.UploadUrlEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ServiceLocator
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio
import strings.StringHelpers
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

object ImageUploader {

    suspend fun uploadImage(uri: Uri, quality: Int): String {
        // The local name is the MD5 hex of the user id, the URI and the current millis joined
        // together, so picking the same URI at different times gives different names.
        val uuid = "${ISpActivationDataReader.getReader().getUserId()}$uri${System.currentTimeMillis()}"
            .toByteArray()
            .let { bytes ->
                try {
                    val md = java.security.MessageDigest.getInstance("MD5")
                    md.update(bytes)
                    val digest = md.digest()
                    buildString {
                        digest.forEach {
                            val hex = Integer.toHexString(it.toInt() and 0xff)
                            if (hex.length == 1) append('0')
                            append(hex)
                        }
                    }
                } catch (e: java.security.NoSuchAlgorithmException) { null }
            }
        val fileName = "$uuid.jpg"

        // Re-encode the picked image as a JPEG in the cache directory.
        val imageFile = withContext(Dispatchers.IO) {
            var file: File? = null
            // Every failure is swallowed. The result is null if any step fails.
            try {
                val pfd = currentApplication.contentResolver.openFileDescriptor(uri, "r")
                // A null descriptor or an image that cannot be decoded throws on the !! and is
                // caught below, which leaves file null.
                val bmp = BitmapFactory.decodeFileDescriptor(pfd!!.fileDescriptor)
                
                file = File(currentApplication.cacheDir.path, fileName)
                
                // An existing file is deleted here, and FileOutputStream then creates it again, so
                // old content never survives.
                if (file.exists()) {
                    file.delete()
                } else {
                    file.parentFile?.mkdirs()
                    file.createNewFile()
                }
                
                val fos = FileOutputStream(file)
                // quality is the JPEG quality handed to Bitmap.compress, which expects 0 to 100.
                bmp!!.compress(Bitmap.CompressFormat.JPEG, quality, fos)
                fos.close()
            } catch (t: Throwable) {
                file = null
            }
            file
        }

        if (imageFile == null) return ""

        // A null data field in the API response ends the upload with an empty result.
        val uploadMsg = uploadTempFile(imageFile.name) ?: return ""

        val uploaded = withContext(Dispatchers.Default) {
            val body = object : RequestBody() {
                override fun contentType(): MediaType? = null

                // Reporting the file length lets OkHttp send a fixed Content-Length header instead
                // of a chunked body.
                override fun contentLength(): Long {
                    return imageFile.length()
                }

                override fun writeTo(sink: BufferedSink) {
                    val src = Okio.source(imageFile)
                    try {
                        // Copies 8 KiB at a time, and read returns -1 at end of file.
                        // emitCompleteSegments passes full buffer segments on to the network, so
                        // the whole file is never held in memory.
                        var read: Long? = src.read(sink.buffer(), 1024 * 8)
                        while (read != -1L) {
                            sink.emitCompleteSegments()
                            read = src.read(sink.buffer(), 1024 * 8)
                        }
                    } catch (t: Throwable) {
                    }
                    src.close()
                }
            }

            val request = Request.Builder()
                .url(uploadMsg.uploadUrl)
                .method("PUT", body)
                .build()

            val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

            // The call blocks, and an IOException from it is not caught, so it reaches the caller
            // of uploadImage.
            val res = client.newCall(request).execute()
            // Only exactly 200 counts as success; any other 2xx code also leads to an empty
            // string.
            res.code() == 200
        }

        return if (uploaded) {
            uploadMsg.filename ?: ""
        } else {
            ""
        }
    }

    suspend fun uploadTempFile(fileName: String): UploadUrlEntity? {
        val feedbackApi = ServiceLocator.getInstance().getService(FeedbackApi::class.java)
        // The server path is this fixed prefix followed by the local JPEG name, such as the prefix
        // plus "<32 hex>.jpg".
        val path = StringHelpers.concatStrings(
            "tmp/recycle/1m/client/upload/ixvonex/feedback/",
            fileName
        )
        // Returns the response's data field, which may be null; uploadImage treats null as a
        // failure.
        return feedbackApi.uploadFile("sapi/media/mw/upload_tmp", path).data
    }
}
