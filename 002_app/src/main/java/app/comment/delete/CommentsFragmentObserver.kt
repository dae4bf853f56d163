package app.comment.delete

import org.schabi.newpipe.comment.notification.NotificationCommentsFragment
import org.schabi.newpipe.comment.notification.NotificationCommentsViewModel

/**
 * Forwards each comment view event from the view model to the fragment's static handler.
 */
class CommentsFragmentObserver(private val fragment: NotificationCommentsFragment) : Function1<NotificationCommentsViewModel.CommentViewEvent, Unit> {
    override fun invoke(viewEvent: NotificationCommentsViewModel.CommentViewEvent) {
        NotificationCommentsFragment.handleEvent(this.fragment, viewEvent)
    }
}
