/*
 * Deletes one comment item through the notification comments repository, passing no parent id and
 * true as the last flag. It then turns the outcome into a RequestResult, which decides which
 * message resource the view model shows.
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

class CommentSubmitCoroutine(
    private val viewModel: NotificationCommentsViewModel,
    private val url: String,
    private val item: ICommentItem
) {
    suspend fun execute() {
        val state: RequestResult = try {
            viewModel.repository.removeReply(url, null, item, true)
            RequestResult.success
        } catch (cause: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // failed delete.
            if (cause is CancellationException) throw cause
            if (cause.shouldRecordWarnLog()) {
                Logger.d.warn(cause)
            }
            cause.asErrorCommandState()
        }
        if ((state.status.isFailure())) {
            viewModel.showMessageRes(R.string.dq);
        }
        if (state.status.isRecoverable() && state.errorMessage != null) {
            viewModel.showMessageRes(R.string.dp);
        }
    }
}
