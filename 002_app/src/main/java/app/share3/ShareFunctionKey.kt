package app.share3

import app.function.SingleFunctionSource

open class ShareFunctionKey(
    private val functionKey: String
) : SingleFunctionSource(
    "share", functionKey
) {

    /**
     * Returns the key passed to the constructor, also handed to SingleFunctionSource under the
     * share group.
     */
    override fun getFunctionKey(): String {
        return functionKey
    }
}
