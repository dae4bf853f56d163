/*
 * Turns optional strings into Int, Long, Boolean or a digit string, falling back to a default or
 * "0" when input is null, empty or malformed instead of throwing.
 */
@file:JvmName("ValueParser")

package com.ixvonex.extractor.dex.url

import android.text.TextUtils

object ValueParser {

fun parseIntOrDefault(string: String?, defaultValue: Int): Int {
    var value = defaultValue
    // Nothing is trimmed here, so " 12" fails to parse and yields the default.
    try {
        // A null string is skipped, so null falls back to the default.
        if (string != null) value = string.toInt()
    } catch (e: NumberFormatException) {
    }

    return value
}

fun parseLongOrDefault(string: String?, defaultValue: Long): Long {
    var value = defaultValue
    try {
        if (!TextUtils.isEmpty(string)) {
            // Characters up to space are trimmed first, so " 42\n" gives 42.
            value = string!!.trim { it <= ' ' }.toLong()
        }
    } catch (e: NumberFormatException) {
    }

    return value
}

fun extractDigits(s: String?): String {
    if (TextUtils.isEmpty(s)) return "0"

    var result = "0"
    try {
        // Every non-digit is stripped, so "a1-2b3" gives "123" and "007" gives "7"; no digits
        // left, or a value beyond Long range, keeps "0".
        val l = s!!.replace(Regex("""\D+"""), "").toLong()
        result = l.toString()
    } catch (e: Exception) {
    }

    return result
}

fun parseBooleanOrDefault(string: String?, defaultValue: Boolean): Boolean {
    var value = defaultValue
    try {
        value = if (!TextUtils.isEmpty(string)) {
            // Any trimmed text other than a case-insensitive "true" yields false, not the default.
            string!!.trim { it <= ' ' }.toBoolean()
        } else {
            defaultValue
        }
    } catch (e: NumberFormatException) {
    }

    return value
}
}
