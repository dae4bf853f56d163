package comment.edit

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import app.analytics4.CommentTracker
import app.binder.ConsumableEvent
import app.comment2.CommentActions
import app.error.asErrorCommandState
import app.error.shouldRecordWarnLog
import app.lifecycle2.LiveValue
import app.lifecycle2.ViewModel
import app.lifecycle2.viewModelScope
import app.logger.Logger
import app.login2.LoginService
import app.result.RequestResult
import app.result.SendStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Holds the data of the comment being written and sends it.
 */
class CommentEditViewModel : ViewModel() {

    private val repository: CommentActions by lazy { CommentActions }

    var author: String = ""
    var commentId: String = ""
    var parentId: String = ""
    var replyTo: String = ""
    var isNewComment: Boolean = true

    var remoteEnabled: Boolean = false

    private val avatarUrl: LiveData<String>

    init {
        val isLoggedIn = LoginService.loggedIn
        // Fixed at construction; logging in later does not update the avatar.
        avatarUrl = LiveValue(if (isLoggedIn) LoginService.checkLoggedIn()?.avatar else null)
    }

    var language: String = ""

    //region STATUS LIVE DATA
    private val _status: LiveValue<RequestResult> = LiveValue()
    val status: LiveData<RequestResult> = _status
    //endregion

    //region COMMENT
    private val events = LiveValue<ConsumableEvent<Unit>>()
    val commentEvents: LiveData<ConsumableEvent<Unit>> = events

    /**
     * Sends the comment and sets the status
     */
    @MainThread
    fun sendComment(comment: String) {
        // Blank text is dropped, and a second send is ignored while one is RUNNING, so a double
        // tap sends once.
        if (comment.isBlank() || _status.value?.status == SendStatus.RUNNING) return
        val command = RequestResult.REQUEST_RUNNING
        // Set before launching so the RUNNING guard above holds from this point on.
        _status.value = command
        viewModelScope.launch {
            try {

                // remoteEnabled picks editComment over sendReply; both receive the same fields,
                // with commentId passed as url.
                if (remoteEnabled) {
                    repository.editComment(
                            author = author,
                            parentId = parentId,
                            replyTo = replyTo,
                            lang = language,
                            isNew = isNewComment,
                            url = commentId,
                            text = comment
                    )
                    if (isNewComment) CommentTracker.logEditNew("editSuccess", isLoggedInAndActive(), null)
                    else CommentTracker.logEditExisting("editSuccess", isLoggedInAndActive(), null)
                } else {
                    repository.sendReply(
                            author = author,
                            parentId = parentId,
                            replyTo = replyTo,
                            lang = language,
                            isNew = isNewComment,
                            url = commentId,
                            text = comment
                    )
                    if (isNewComment) CommentTracker.logReplyNew("editSuccess", isLoggedInAndActive(), null)
                    else CommentTracker.logReplyExisting("editSuccess", isLoggedInAndActive(), null)
                }
                // The event is emitted before DONE, so observers see the success event while
                // status still reads RUNNING.
                events.value = ConsumableEvent(Unit)
                _status.value = RequestResult.REQUEST_DONE
            } catch (e: CancellationException) {
                // Rethrown so cancellation of viewModelScope is not reported as a send error.
                throw e
            } catch (t: Throwable) {
                if (t.shouldRecordWarnLog()) {
                    Logger.warn(t)
                }
                // Any other failure becomes an error state, which re-enables sending and reshows
                // the keyboard.
                _status.value = t.asErrorCommandState()
            }
        }
    }

    /**
     * True only when logged in and the account is active; passed to each tracker call.
     */
    fun isLoggedInAndActive(): Boolean = LoginService.loggedIn && LoginService.isAccountActive()
    //endregion

    //region AVATAR
    fun getAvatarUrl(): LiveData<String> = avatarUrl
    //endregion

}
