/*
 * Removes a reply through the notification replies repository under the view model's commentId,
 * with false as the last flag. It maps success or any thrown error to a RequestResult that decides
 * which messages the view model shows.
 */
package app.comment.delete

import app.binding4.asErrorCommandState
import app.binding4.shouldRecordWarnLog
import app.log.Logger
import app.request.RequestResult
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import free.pure.youtube.advanced.tuber.R
import java.util.concurrent.CancellationException
import org.schabi.newpipe.comment.notification.NotificationRepliesViewModel

class ReplyLoadCoroutine(
    private val viewModel: NotificationRepliesViewModel,
    private val url: String,
    private val item: ICommentItem
) {
    suspend fun execute() {
        val state: RequestResult = try {
            val repository = viewModel.repository
            repository.removeReply(url, viewModel.commentId, item, false)
            RequestResult.success
        } catch (cause: Throwable) {
            // Cancellation must propagate, so it is rethrown before the generic error mapping.
            if (cause is CancellationException) throw cause
            if (cause.shouldRecordWarnLog()) {
                Logger.d.warn(cause)
            }
            cause.asErrorCommandState()
        }
        if ((state.status.isFailure())) {
            viewModel.showMessageRes(R.string.uf);
        }
        // This check is independent of the failure check, so one state can raise both messages.
        if (state.status.isRecoverable() && state.errorMessage != null) {
            viewModel.showMessageRes(R.string.ue)
        }
    }
}
