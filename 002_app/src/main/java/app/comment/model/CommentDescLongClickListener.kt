/*
 * Long-press handler that CommentItemModel.bindViews sets on a comment row's root view. It passes
 * the item's desc text to ScriptFiles.copyToClipboard and returns true to consume the press.
 */
package app.comment.model

import android.view.View
import clipboard.ScriptFiles

class CommentDescLongClickListener(
    private val owner: CommentItemModel
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        ScriptFiles.copyToClipboard(v.context, owner.item.desc)
        return true
    }
}
