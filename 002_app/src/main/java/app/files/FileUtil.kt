/*
 * Reads text and key/value files and empties directories. readFile loads a whole file as a string.
 * The two property loaders read line by line, cut each line at the comment symbol with
 * stripComment, keep trimmed non-empty lines, and build a map through splitKeyValue. Streams are
 * closed through closeQuietly, and I/O errors are printed rather than thrown. clearDirectory
 * deletes a directory's contents recursively, filtered by an optional name prefix and exclusion
 * set.
 */
package app.files

import android.content.Context
import android.text.TextUtils

import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringWriter

object FileUtil {

    /**
     * Reads in 1024-char chunks. A blank or null charset uses the platform default. Any exception,
     * such as a missing file or an unknown charset, returns null rather than partial text.
     */
    fun readFile(file: File, charsetName: String? = null): String? {
        var fileReader: InputStreamReader? = null
        val sb = StringWriter()
        try {
            fileReader = if (charsetName != null && charsetName.trim().isNotEmpty())
                InputStreamReader(FileInputStream(file), charsetName)
            else
                InputStreamReader(FileInputStream(file))
            val buf = CharArray(1024)
            var len: Int
            while (-1 != fileReader.read(buf).also { len = it }) {
                sb.write(buf, 0, len)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            closeQuietly(fileReader)
        }
        return sb.toString()
    }

    /**
     * Reads the file from the app's assets. If opening or reading fails, the lines gathered so far
     * are still parsed, so the map may be partial or empty but is never null. A later duplicate
     * key overwrites an earlier one.
     */
    fun loadAssetProperties(
        context: Context,
        fileName: String,
        split: String = "=",
        cmtSymbol: String = "#"
    ): Map<String, String> {
        val rawPropertyList = ArrayList<String>()
        var inputStream: InputStream? = null
        var isr: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            inputStream = context.assets.open(fileName)
            isr = InputStreamReader(inputStream)
            bufferedReader = BufferedReader(isr)
            while (bufferedReader.ready()) {
                val line = stripComment(bufferedReader.readLine(), cmtSymbol)
                if (!TextUtils.isEmpty(line)) {
                    rawPropertyList.add(line.trim())
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            closeQuietly(bufferedReader)
            closeQuietly(isr)
            closeQuietly(inputStream)
        }
        val retPropertyMap = HashMap<String, String>()
        if (rawPropertyList.isNotEmpty()) {
            for (s in rawPropertyList) {
                val kv = splitKeyValue(s, split) ?: continue
                // splitKeyValue returns only two-element arrays, so every non-null result passes
                // this check. Unlike loadProperties, an empty key such as one from "=x" is kept.
                if (kv.size != 2) continue
                retPropertyMap[kv[0]] = kv[1]
                println("FileUtil, key: ${kv[0]}, value: ${kv[1]}")
            }
        }
        return retPropertyMap
    }

    // Reads key/value pairs from a file on disk; a missing file yields an empty map
    fun loadProperties(
        file: File,
        split: String = "=",
        cmtSymbol: String = "#"
    ): Map<String, String> {
        val rawPropertyList: ArrayList<String>? = if (file.exists()) ArrayList() else null
        if (rawPropertyList != null) {
            var inputStream: FileInputStream? = null
            var isr: InputStreamReader? = null
            var bufferedReader: BufferedReader? = null
            try {
                inputStream = FileInputStream(file)
                isr = InputStreamReader(inputStream)
                bufferedReader = BufferedReader(isr)
                while (bufferedReader.ready()) {
                    val line = stripComment(bufferedReader.readLine(), cmtSymbol)
                    if (!TextUtils.isEmpty(line)) {
                        rawPropertyList.add(line.trim())
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                closeQuietly(bufferedReader)
                closeQuietly(isr)
                closeQuietly(inputStream)
            }
        }
        val retPropertyMap = HashMap<String, String>()
        if (rawPropertyList != null && rawPropertyList.isNotEmpty()) {
            for (s in rawPropertyList) {
                val kv = splitKeyValue(s, split) ?: continue
                // Drops lines such as "=5" whose key trims to empty.
                if (TextUtils.isEmpty(kv[0])) continue
                retPropertyMap[kv[0]] = kv[1]
                println("FileUtil, key: ${kv[0]}, value: ${kv[1]}")
            }
        }
        return retPropertyMap
    }

    /**
     * Cuts at the first occurrence of the symbol, so "a=b#c" becomes "a=b" and any value
     * containing the symbol is truncated. An empty symbol leaves the line unchanged.
     */
    fun stripComment(line: String, cmtSymbol: String): String {
        if (!TextUtils.isEmpty(cmtSymbol)) {
            val cmtIndex = line.indexOf(cmtSymbol)
            if (cmtIndex >= 0) {
                return line.substring(0, cmtIndex)
            }
        }
        return line
    }

    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }
    }

    /**
     * Recursion runs before the prefix check, so with pre "tmp" a directory named "other" keeps
     * itself but loses "other/tmp2". Emptying subdirectories first lets their own delete succeed.
     * The path passed in is never deleted itself.
     */
    fun clearDirectory(path: File, pre: String?, exclude: Set<String>?) {
        if (path.exists() && path.isDirectory) {
            val files = path.listFiles()
            if (files != null) {
                for (f in files) {
                    if (f.isDirectory) {
                        clearDirectory(f, pre, exclude) //递归删除目录中的子目录下
                    }
                    if (pre != null && pre.isNotEmpty()) {
                        if (!f.name.startsWith(pre)) {
                            continue
                        }
                    }
                    if (exclude != null) {
                        if (!exclude.contains(f.name)) {
                            f.delete()
                        }
                    } else {
                        f.delete()
                    }
                }
            }
        }
    }

    /**
     * Splits on every occurrence of the separator. "a=b=c" yields three parts and returns null, as
     * does a line without the separator. " k = v " yields k and v.
     */
    fun splitKeyValue(line: String?, split: String): Array<String>? {
        if (line != null && line.indexOf(split) >= 0) {
            val kv = line.split(split).toTypedArray()
            if (kv.size == 2) {
                return arrayOf(kv[0].trim(), kv[1].trim())
            }
        }
        return null
    }

}
