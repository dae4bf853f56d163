/*
 * Pushes each new comment model into the details binding's embedded comment layout, hides that
 * layout when the model is null, and flushes the bindings at once.
 */
package app.comment.header

import android.view.View
import app.comment.model.CommentItemModel
import app.databinding4.VideoDetailsBinding
import androidx.lifecycle.Observer

class CommentBindingObserver(val holder: VideoDetailsBinding): Observer<CommentItemModel?> {
    override fun onChanged(comment: CommentItemModel?) {
        holder.comment.root.visibility = if (comment != null) View.VISIBLE else View.GONE
        holder.comment.setChannelViewModel(comment)
        comment?.bindViews(holder.comment)
        holder.comment.executePendingBindings()
    }
}
