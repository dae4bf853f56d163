/*
 * Copies a row item's description to the clipboard on long press, consuming the event.
 */
package app.comment.header

import android.view.View
import clipboard.ScriptFiles

class CopyDescListener(private val rowItem: CommentRowItem): View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        ScriptFiles.copyToClipboard(v.context, rowItem.item.desc)
        return true
    }
}
