/*
 * Acts as a one-argument function callback that forwards each comments view model UI action to the
 * fragment's static handleEvent.
 */
package app.comment.adapter

import org.schabi.newpipe.comment.ui.CommentsFragment
import org.schabi.newpipe.comment.ui.CommentsViewModel

class CommentAddedObserver(
        private val fragment: CommentsFragment
) : Function1<CommentsViewModel.UiAction, Unit> {
    override fun invoke(event: CommentsViewModel.UiAction) {
        CommentsFragment.handleEvent(fragment, event)
    }
}
