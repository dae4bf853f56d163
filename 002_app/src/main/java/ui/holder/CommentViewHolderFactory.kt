/*
 * Subclasses inherit a create that wraps each item view in a CommentViewHolder.
 */
package ui.holder

import android.view.View
import app.viewholder.BindingViewHolderFactory

abstract class CommentViewHolderFactory : BindingViewHolderFactory<CommentViewHolder>() {
    override fun create(itemView: View): CommentViewHolder = CommentViewHolder(itemView)
}
