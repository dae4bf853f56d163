/*
 * Long-press handler that passes the detail model's content, with the view's context, to
 * ScriptFiles.copyToClipboard and returns true so the press is consumed.
 */
package app.comment.model

import android.view.View
import clipboard.ScriptFiles

class CommentContentLongClickListener(
    private val model: CommentDetailModel
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        ScriptFiles.copyToClipboard(v.context, model.content)
        return true
    }
}
