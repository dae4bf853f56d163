/*
 * Passes each CommentViewEvent, with the fragment it holds, to
 * NotificationCommentsFragment.handleEvent, so a plain function callback can reach the fragment.
 */
package app.comment.delete

import org.schabi.newpipe.comment.notification.NotificationCommentsFragment
import org.schabi.newpipe.comment.notification.CommentViewEvent

class CommentsFragmentObserver(private val fragment: NotificationCommentsFragment) : Function1<CommentViewEvent, Unit> {
    override fun invoke(viewEvent: CommentViewEvent) {
        NotificationCommentsFragment.handleEvent(this.fragment, viewEvent)
    }
}
