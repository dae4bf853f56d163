/*
 * Lazily reads two string arrays under ad_block_sequence, giving an empty array when a value is
 * missing or null.
 */
package app.remoteconfig

import app.share3.ShareFunctionKey

class AdBlockSequenceConfig : ShareFunctionKey("ad_block_sequence") {
    val apkSequence by lazy {
        function.get3("apk_sequence", Array<String>::class.java, arrayOf()) ?: arrayOf()
    }
    val linkSequence by lazy {
        function.get3("link_sequence", Array<String>::class.java, arrayOf()) ?: arrayOf()
    }
}
