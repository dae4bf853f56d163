/*
 * Loads the observed avatar URL into the edit dialog's circular avatar view with Glide.
 */
package comment.edit

import androidx.lifecycle.Observer
import app.ui.imageLoader
import com.bumptech.glide.request.RequestOptions
import de.hdodenhof.circleimageview.CircleImageView
import org.schabi.newpipe.comment.edit.EditCommentDialog

internal class AvatarLoader<T>(private val dialog: EditCommentDialog) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast is checked at runtime, so any value other than a String or null throws
        // ClassCastException.
        val url = value as String?
        val view: CircleImageView = dialog.binding.avatarView
        view.imageLoader().load(url).apply(RequestOptions()).into(view)
    }
}
