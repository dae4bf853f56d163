/*
 * Removes a reply under its parent comment's id, reaching the repository through the action's view
 * model with false as the last flag, then reports the outcome as a message.
 */
package app.comment.delete

import app.binding4.asErrorCommandState
import app.binding4.shouldRecordWarnLog
import app.log.Logger
import app.request.RequestResult
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import free.pure.youtube.advanced.tuber.R
import java.util.concurrent.CancellationException
import org.schabi.newpipe.comment.notification.NotificationCommentsViewModel

class ReplySubmitCoroutine(
    private val action: NotificationCommentsViewModel.DeleteHighlightedReplyAction,
    private val url: String,
    private val comment: ICommentItem,
    private val reply: ICommentItem
) {
    suspend fun execute() {
        val state: RequestResult = try {
            val repository = action.viewModel.repository
            repository.removeReply(url, comment.id, reply, false)
            RequestResult.success
        } catch (cause: Throwable) {
            // Rethrowing cancellation keeps a cancelled coroutine from being logged and shown as a
            // failed delete.
            if (cause is CancellationException) throw cause
            if (cause.shouldRecordWarnLog()) {
                Logger.d.warn(cause)
            }
            cause.asErrorCommandState()
        }
        if ((state.status.isFailure())) {
            action.viewModel.showMessageRes(R.string.uf)
        }
        // A recoverable state shows this message only when it carries an error message, and the
        // check runs even after the failure message.
        if (state.status.isRecoverable() && state.errorMessage != null) {
            action.viewModel.showMessageRes(R.string.ue)
        }
    }
}
