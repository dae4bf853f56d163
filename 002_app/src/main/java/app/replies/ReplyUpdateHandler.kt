/*
 * Wraps a RepliesFragment as a function value, so reply actions can be forwarded to its
 * handleEvent.
 */
package app.replies

import org.schabi.newpipe.comment.reply.RepliesFragment
import org.schabi.newpipe.comment.reply.RepliesViewModel

class ReplyUpdateHandler(private val fragment: RepliesFragment): (RepliesViewModel.ReplyAction) -> Unit {
    override fun invoke(event: RepliesViewModel.ReplyAction) {
        fragment.handleEvent(event)
    }
}
