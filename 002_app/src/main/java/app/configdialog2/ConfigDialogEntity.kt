/*
 * Holds a dialog name and the time it was last shown.
 */
package app.configdialog2

data class ConfigDialogEntity(val dialogName: String, val lastShowTime: Long)
