/*
 * Stand-in for the Markdown parser's escape check (its helper reaches the code under a renamed
 * package; no registry serves it under that API): a backslash escapes ASCII punctuation only.
 */
package escaping

object EscapeChecks {
    private const val ESCAPABLE = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~"

    @JvmStatic
    fun isEscapable(s: CharSequence, index: Int): Boolean =
        index < s.length && ESCAPABLE.indexOf(s[index]) >= 0
}
