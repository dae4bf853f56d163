/*
 * Posts a reply through the fragment's view model repository and reports a bad outcome as a
 * string-resource message.
 */
package app.replies

import errors.asErrorCommandState
import errors.shouldRecordWarnLog
import free.pure.youtube.advanced.tuber.R
import java.util.concurrent.CancellationException
import logging.Logger
import request.RequestResult

class ReplyActionCoroutine(private val outer: CommentActionFragment) {

    suspend fun run() {
        val requestResult = try {
            outer.viewModel.repository.postReply(outer.url, outer.viewModel.commentId, outer.item, false)
            RequestResult.success
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: Throwable) {
            if (cause.shouldRecordWarnLog()) {
                Logger.instance.warn(cause)
            }

            // Any other failure becomes the request result, which the checks below read.
            cause.asErrorCommandState()
        }

        if (requestResult.status.isError()) {
            outer.viewModel.showMessageRes(R.string.uf)
        }

        // These are separate ifs, so the error check does not stop this one. A warning only shows
        // a message when it carries an error.
        if (requestResult.status.isWarning() && requestResult.error != null) {
            outer.viewModel.showMessageRes(R.string.ue)
        }
    }
}
