/*
 * Splits a string into name/value pairs and joins pairs back into one string, with both separators
 * given by the caller.
 */
package remoteconfig

/**
 * The section_utimes parameter: "name_utime" pairs joined by ",".
 */
internal object SectionTimes {

    /**
     * Items without the pair separator are dropped, and each item splits at its last one, so
     * "a_b_5" with "_" gives ("a_b", "5").
     */
    fun parsePairs(str: String, pairSeparator: String, listSeparator: String): MutableList<Pair<String, String>> =
        str.split(listSeparator).filter { it.contains(pairSeparator) }.mapTo(mutableListOf()) {
            it.substringBeforeLast(pairSeparator) to it.substringAfterLast(pairSeparator)
        }

    fun joinPairs(pairs: List<Pair<String, String>>, pairSeparator: String, listSeparator: String): String =
        pairs.joinToString(listSeparator) { it.first + pairSeparator + it.second }
}
