package app.comment

import app.image.ImageOptions
import app.lifecycle2.Observer
import app.ui.getRequestManager
import org.schabi.newpipe.comment.add.AddCommentDialog

class AvatarObserver(private val dialog: AddCommentDialog) : Observer<String?> {
    /**
     * A null avatar is still passed to the loader.
     */
    override fun onChanged(avatar: String?) {
        val avatarView = dialog.binding.avatarView
        getRequestManager(avatarView).load(avatar).options(ImageOptions()).into(avatarView)
    }
}
