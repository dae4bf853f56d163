package comment.edit

import app.lifecycle2.Observer
import app.ui.getRequestManager
import b5.g_2
import de.hdodenhof.circleimageview.CircleImageView
import org.schabi.newpipe.comment.edit.EditCommentDialog

internal class AvatarLoader<T>(private val dialog: EditCommentDialog) : Observer<T> {
    override fun onChanged(t: T) {
        // Throws ClassCastException if the observed value is not a String.
        val url = t as String
        val view: CircleImageView = dialog.binding.ivAvatar
        // Loads the url into the circular avatar view through the request manager tied to that
        // view.
        getRequestManager(view).a(url).a_5(g_2()).a(view)
    }
}
