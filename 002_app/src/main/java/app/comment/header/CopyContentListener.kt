/*
 * Copies a comment's content to the clipboard on long press and consumes the event.
 */
package app.comment.header

import android.view.View
import clipboard.ScriptFiles

class CopyContentListener(private val commentItem: CommentItem2): View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        ScriptFiles.copyToClipboard(v.context, commentItem.content)
        return true
    }
}
