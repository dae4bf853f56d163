/*
 * Copies an input stream into a file and returns whether the copy succeeded. Any existing file is
 * deleted first, data moves in 4096-byte chunks until read returns -1, and the output stream is
 * closed in finally. The input stream is left open for the caller.
 */
package app.io

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

internal object FileUtil {
    /**
     * 通过流写到指定文件
     */
    @JvmStatic
    fun copyStreamToFile(
            stream: InputStream,
            destFile: File
    ): Boolean {
        if (destFile.exists())
            destFile.delete()
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(destFile)
            val buffer = ByteArray(4096)
            var readSize = -1
            // The lambda stores the count in readSize and returns it, so the loop sees each new
            // count and stops on -1.
            while ({ readSize = stream.read(buffer);readSize }() >= 0) {
                outputStream.write(buffer, 0, readSize)
            }
            outputStream.flush()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // On failure, bytes already written stay in the file.
            return false
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return true
    }
}
