/*
 * Loads each new avatar value into the dialog's avatar view through the image loader attached to
 * that view, using default request options.
 */
package app.comment

import com.bumptech.glide.request.RequestOptions as ImageOptions
import androidx.lifecycle.Observer
import app.ui.imageLoader
import org.schabi.newpipe.comment.add.AddCommentDialog

class AvatarObserver(private val dialog: AddCommentDialog) : Observer<String?> {
    override fun onChanged(avatar: String?) {
        val avatarView = dialog.binding.avatarView
        avatarView.imageLoader().load(avatar).apply(ImageOptions()).into(avatarView)
    }
}
