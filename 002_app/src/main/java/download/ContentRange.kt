/*
 * Holds one parsed Content-Range header for DownloadTask. rangeStart gets the first byte offset
 * and rangeEnd gets the total size after the slash, both read through parseNumber.
 */
package download

import android.text.TextUtils

class ContentRange {
    var header: String? = null
    @JvmField
    var rangeStart: Long = 0
    @JvmField
    var rangeEnd: Long = 0

    /**
     * Trims characters at or below a space from both ends, then parses the rest as a Long. Null,
     * empty or non-numeric text returns def, so " 42 " gives 42 and "abc" gives def.
     */
    fun parseNumber(str: String?, def: Long): Long {
        var value = def
        try {
            if (!TextUtils.isEmpty(str)) {
                // skip leading and trailing whitespace before parsing
                var flag = false
                var len = str!!.length - 1
                var i = 0
                while (i <= len) {
                    val c = if (flag) str[len] else str[i]
                    val isEmpty = c <= ' '
                    if (!flag) {
                        if (!isEmpty) {
                            flag = true
                        } else {
                            i++
                        }
                    } else if (isEmpty) {
                        len--
                    } else {
                        break
                    }
                }
                value = str.subSequence(i, len + 1).toString().toLong()
            }
        } catch (e: NumberFormatException) {
        }
        return value
    }

    /**
     * Shows the raw header text in DownloadTask's error message; it throws if header was never
     * set.
     */
    override fun toString(): String {
        return header!!
    }
}
