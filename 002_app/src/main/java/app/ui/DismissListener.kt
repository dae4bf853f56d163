package app.ui

import android.content.DialogInterface
import app.dialog.ActionItem

/**
 * A video's actions dialog closed: the shared entries let go of the custom actions it gave them.
 */
object DismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        ActionItem.initialize()
    }
}
