package history.option

/**
 * What the history options dialog's layout can do with the dialog: cancel it (a tap outside) or
 * dismiss it (after an option was taken).
 */
interface HistoryDialogContract {
    fun cancelDialog()

    fun dismissDialog()
}
