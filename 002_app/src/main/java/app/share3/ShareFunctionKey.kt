/*
 * Binds a function source in the share group to one key, which functionKey returns.
 */
package app.share3

import app.function.SingleFunctionSource

open class ShareFunctionKey(
    private val key: String
) : SingleFunctionSource(
    "share", key
) {

    override val functionKey: String get() {
        return key
    }
}
