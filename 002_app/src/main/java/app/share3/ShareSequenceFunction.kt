/*
 * Reads link_sequence from share_sequence as a string array on first access, and gives an empty
 * array when none comes back.
 */
package app.share3

class ShareSequenceFunction : ShareFunctionKey(
    "share_sequence"
) {


    val sequence : Array<String> by lazy {
       function.get3("link_sequence",Array<String>::class.java,arrayOf())
           ?: arrayOf()
    }

}
