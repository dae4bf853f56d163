/*
 * Keeps the fields of a comment or reply being written and sends it on the view model's coroutine
 * scope. sendComment moves the status to running, then to success or an error state, and emits a
 * one-shot event on success. The avatar URL is fixed once, when the view model is built.
 */
package comment.edit

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import app.analytics4.CommentTracker
import app.binder.ConsumableEvent
import app.comment2.CommentActions
import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.login2.LoginService
import app.state.RequestResult
import app.state.SendStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Holds the data of the comment being written and sends it.
 */
class CommentEditViewModel : ViewModel() {

    private val repository: CommentActions by lazy { CommentActions }

    /**
     * These are sent unchanged to editComment or editReply. By default they are empty strings and
     * mark a new comment.
     */
    var author: String = ""
    var commentId: String = ""
    var parentId: String = ""
    var replyTo: String = ""
    var isNewComment: Boolean = true

    var remoteEnabled: Boolean = false

    private val avatarUrl: LiveData<String>

    init {
        val isLoggedIn = LoginService.isLoggedIn
        // This is read only at construction, so later logins or logouts do not change the value.
        avatarUrl = MutableLiveData(if (isLoggedIn) LoginService.userInfo?.avatar else null)
    }

    var language: String = ""

    //region STATUS LIVE DATA
    private val _status: MutableLiveData<RequestResult> = MutableLiveData()
    val status: LiveData<RequestResult> = _status
    //endregion

    //region COMMENT
    private val events = MutableLiveData<ConsumableEvent<Unit>>()
    val commentEvents: LiveData<ConsumableEvent<Unit>> = events

    /**
     * Sends the comment and sets the status
     */
    @MainThread
    fun sendComment(comment: String) {
        // A blank comment, or a call made while a send is still running, is dropped, so repeated
        // taps send only once.
        if (comment.isBlank() || _status.value?.status == SendStatus.RUNNING) return
        val command = RequestResult.running
        // The status is set before launching, so a second call on the main thread already sees
        // RUNNING.
        _status.value = command
        viewModelScope.launch {
            try {

                // remoteEnabled picks the notification page's editReply over editComment; both
                // receive the same fields, with commentId passed as url.
                if (remoteEnabled) {
                    repository.editReply(
                            author,
                            parentId,
                            replyTo,
                            language,
                            isNewComment,
                            commentId,
                            comment
                    )
                    // The tracked event depends on the page and on whether this is a new comment
                    // or a reply.
                    if (isNewComment) CommentTracker.trackNotificationCommentEvent("editSuccess", isLoggedInAndActive(), null)
                    else CommentTracker.trackNotificationReplyEvent("editSuccess", isLoggedInAndActive(), null)
                } else {
                    repository.editComment(
                            author,
                            parentId,
                            replyTo,
                            language,
                            isNewComment,
                            commentId,
                            comment
                    )
                    if (isNewComment) CommentTracker.trackCommentEvent("editSuccess", isLoggedInAndActive(), null)
                    else CommentTracker.trackReplyEvent("editSuccess", isLoggedInAndActive(), null)
                }
                // The event is set before the success status, so active observers handle the
                // one-shot event first.
                events.value = ConsumableEvent(Unit)
                _status.value = RequestResult.success
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope, for example when the view
                // model is cleared, is not reported as a send error.
                throw e
            } catch (t: Throwable) {
                // Only some failures are logged as warnings, but every failure still becomes an
                // error status.
                if (t.needRecordWarnLogForApi) {
                    Logger.warn(t)
                }
                _status.value = t.asErrorCommandState()
            }
        }
    }

    /**
     * This is passed to every tracking call after a successful send.
     */
    fun isLoggedInAndActive(): Boolean = LoginService.isLoggedIn && LoginService.isSupported
    //endregion

    //region AVATAR
    fun getAvatarUrl(): LiveData<String> = avatarUrl
    //endregion

}
