/*
 * Ties each subclass key to the "config_dialog" source; subclasses read settings through the
 * inherited function.
 */
package app.configdialog

import app.function.SingleFunctionSource

open class ConfigDialogItem(
    override val functionKey: String
) : SingleFunctionSource("config_dialog", functionKey)
