/*
 * Sends the typed comment when the button is clicked. The input is split around its mention, then
 * trimmed and checked. The view model's state is then set to running, and a coroutine calls
 * replyToComment when editing or postComment otherwise, logs the matching analytics event and, on
 * success, emits a one-shot event. Failures other than cancellation become an error state, and the
 * final state is written back to the view model.
 */
package app.comment

import android.view.View
import app.analytics4.CommentTracker
import app.binder.ConsumableEvent
import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi
import androidx.lifecycle.viewModelScope
import logging.Logger
import mention.MentionTextUtil
import app.state.RequestResult
import app.state.SendStatus
import kotlinx.coroutines.launch
import org.schabi.newpipe.comment.add.AddCommentDialog
import java.util.concurrent.CancellationException

/**
 * 发送
 */
class SendClickListener(private val dialog: AddCommentDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val inputText = dialog.binding.input.text ?: return
        val (content, nameText) = MentionTextUtil.splitAroundMention(
            inputText
        )
        val viewModel = dialog.getViewModel()
        val value = content.trim()
        // A mention present in the input marks the send as a reply, which selects the tracked
        // success action.
        val isReplyTo = nameText != null
        // Blank text after trimming, or a send that is already running, makes the click do
        // nothing, so double taps are ignored.
        if (value.isBlank() || viewModel.mutableState.value?.status == SendStatus.RUNNING) {
            return
        }
        // Set before launching so that a second click during the request hits the RUNNING guard
        // above.
        viewModel.mutableState.value = RequestResult.running
        viewModel.viewModelScope.launch {
            val result = try {
                if (viewModel.isEditing) {
                    viewModel.serviceProvider.value.replyToComment(
                        viewModel.serviceId, viewModel.parentId.orEmpty(), viewModel.title, viewModel.author, viewModel.avatar, viewModel.isEnabled, value
                    )
                    // isEnabled only picks which tracker method records the success; the same
                    // value is also passed to the service call.
                    if (viewModel.isEnabled) {
                        CommentTracker.trackNotificationCommentEvent(
                            CommentTracker.getSuccessAction(isReplyTo),
                            true,
                            null
                        )
                    } else {
                        CommentTracker.trackNotificationReplyEvent(
                            CommentTracker.getSuccessAction(isReplyTo),
                            true,
                            null
                        )
                    }
                } else {
                    viewModel.serviceProvider.value.postComment(
                        viewModel.serviceId, viewModel.parentId.orEmpty(), viewModel.title, viewModel.author, viewModel.avatar, viewModel.isEnabled, value
                    )
                    if (viewModel.isEnabled) {
                        CommentTracker.trackCommentEvent(
                            CommentTracker.getSuccessAction(isReplyTo),
                            true,
                            null
                        )
                    } else {
                        CommentTracker.trackReplyEvent(
                            CommentTracker.getSuccessAction(isReplyTo),
                            true,
                            null
                        )
                    }
                }
                viewModel.mutableEvents.value = ConsumableEvent(Unit)
                RequestResult.success
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                if (e.needRecordWarnLogForApi) Logger.warn(e)
                e.asErrorCommandState()
            }
            viewModel.mutableState.value = result
        }
    }
}
