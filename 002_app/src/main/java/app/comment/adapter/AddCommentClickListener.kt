package app.comment.adapter

import android.view.View
import org.schabi.newpipe.comment.ui.CommentsFragment
import org.schabi.newpipe.comment.ui.CommentsViewModel

/**
 * The comment page's add icon: asks the view model to add a comment, as the add-comment row does.
 */
class AddCommentClickListener(private val fragment: CommentsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.viewModel as CommentsViewModel).onHeaderClick()
    }
}
