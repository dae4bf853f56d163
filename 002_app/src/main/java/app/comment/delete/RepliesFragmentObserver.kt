/*
 * Passes each NotificationRepliesViewModel.Action2, with the fragment it holds, to
 * NotificationRepliesFragment.handleEvent, so the fragment can be reached through a plain function
 * callback.
 */
package app.comment.delete

import org.schabi.newpipe.comment.notification.NotificationRepliesFragment
import org.schabi.newpipe.comment.notification.NotificationRepliesViewModel

class RepliesFragmentObserver(private val fragment: NotificationRepliesFragment) : Function1<NotificationRepliesViewModel.Action2, Unit> {
    override fun invoke(action: NotificationRepliesViewModel.Action2) {
        NotificationRepliesFragment.handleEvent(this.fragment, action)
    }
}
