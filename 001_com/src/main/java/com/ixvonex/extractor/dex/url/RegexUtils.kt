package com.ixvonex.extractor.dex.url

import java.net.URLDecoder
import java.util.regex.Pattern

object RegexUtils {
    /**
     * The first group of the first match; throws IllegalStateException when nothing matches.
     */
    fun findGroup(regex: String, input: String): String? {
        val matcher = Pattern.compile(regex).matcher(input)
        check(matcher.find()) { "no match for $regex" }
        return matcher.group(1)
    }

    /**
     * The whole first match, or null when nothing matches.
     */
    fun findMatch(regex: String, input: String): String? {
        val matcher = Pattern.compile(regex).matcher(input)
        return if (matcher.find()) matcher.group() else null
    }

    /**
     * Splits an "a=1&b=2" query into its decoded pairs.
     */
    fun parseQuery(query: String): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        for (pair in query.split("&")) {
            val index = pair.indexOf("=")
            if (index > 0) {
                map[URLDecoder.decode(pair.substring(0, index), "UTF-8")] =
                    URLDecoder.decode(pair.substring(index + 1), "UTF-8")
            }
        }
        return map
    }
}
