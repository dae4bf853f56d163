/*
 * Removes a comment through the view model's repository as a report and turns the outcome into a
 * user message. Cancellation is rethrown so the calling coroutine stops normally. Any other
 * failure becomes an error command state and may be logged. Errors show one message, and warnings
 * that carry a message show another.
 */
package app.comment.adapter

import app.binding4.asErrorCommandState
import app.binding4.shouldRecordWarnLog
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import free.pure.youtube.advanced.tuber.R
import java.util.concurrent.CancellationException
import logging.Logger
import org.schabi.newpipe.comment.ui.CommentsViewModel
import request.RequestResult

suspend fun reportComment(viewModel: CommentsViewModel, url: String, item: ICommentItem) {
    val company =
        with(viewModel) {
            try {
                repository.removeReply(url, null, item, true)
                RequestResult.success
            } catch (e: CancellationException) {
                throw e
            } catch (thrown: Throwable) {
                if (shouldRecordWarnLog(thrown)) {
                    Logger.warn(thrown)
                }
                // A thrown failure is converted into a status-bearing result, so the checks below
                // handle success and failure the same way.
                thrown.asErrorCommandState
            }
        }
    if (company.status.isError) {
        with(viewModel) {
            showMessageRes(R.string.dq)
        }
    }
    // A warning is reported only when it carries a message. A success shows nothing.
    if (company.status.isWarning && company.message != null) {
        with(viewModel) {
            showMessageRes(R.string.dp)
        }
    }
}
