package app.configdialog

import app.function.SingleFunctionSource

open class ConfigDialogItem(
    private val functionKey: String
) : SingleFunctionSource("config_dialog", functionKey) {
    /**
     * Returns the key passed in, the same one given to the parent source.
     */
    override fun getFunctionKey(): String = functionKey
}
