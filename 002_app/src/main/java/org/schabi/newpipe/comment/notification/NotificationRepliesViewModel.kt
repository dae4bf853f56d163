/*
 * Backs a screen of replies to one comment on one video. Replies load page by page through the
 * paging helper, and each reply becomes a list model whose click callbacks come back to this
 * class. A collector started in init keeps the list in step with comment events from the shared
 * action source. User taps are logged with the tracker and checked against canPostComment and
 * isSignedIn. They then become one-shot Action2 events for the UI or coroutine requests to the
 * repository. videoUrl and commentId must be set before loading, or both load paths return null.
 */
package org.schabi.newpipe.comment.notification

import app.analytics4.CommentTracker
import app.comment2.CommentAction2
import app.comment2.CommentActions
import app.comment.adapter.CommentListEditor
import app.comments4.CommentContent
import app.comment.header.CommentItem2
import app.comment.model.CommentItemModel
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments
import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi
import app.binder.ConsumableEvent
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.Logger
import org.schabi.newpipe.comment.ui.base.BaseCommentListViewModel
import app.binding.handler.PagedLoader.PagingFunctions
import app.state.RequestResult
import java.util.concurrent.CancellationException

class NotificationRepliesViewModel : BaseCommentListViewModel<CommentItemModel>(),
    CommentItemModel.CommentActionListener, CommentItem2.CommentItemListener {
    var videoUrl: String? = null
    var commentId: String? = null
    /**
     * Chooses between fetching replies and returning an empty list that only fires the header
     * action. It also decides whether a matching replace event reloads the list or appends one
     * item.
     */
    var isReplyMode = false
    /**
     * One-shot flag, cleared by emitHeaderAdd the first time it posts after a refresh.
     */
    var needsHeaderAdd = false
    var isSignedIn = false
    lateinit var headerItemModel: CommentItem2
    val repository by lazy { CommentActions }
    /**
     * Built over the inherited comments collection, so the event-driven adds, replaces and
     * removals below go through this editor.
     */
    val commentAdapter = CommentListEditor(comments)

    /**
     * Last page returned by fetchReplies; its hasMoreComments flag decides whether loadItems
     * fetches again.
     */
    var lastComments: IComments? = null

    init {
        // Only react to comment events that belong to the current video
        repository.events
            .filter {
                // videoUrl is read as each event arrives, so changing it later changes which
                // events pass.
                it.videoUrl == videoUrl
            }
            .onEach {
                when (it) {
                    is CommentAction2.CommentState -> {
                        // Only events with isLiked false are applied; events with isLiked true
                        // leave the list unchanged.
                        if (!it.isLiked) {
                            commentAdapter.applyLikeEvent(it)
                        }
                    }
                    is CommentAction2.CommentItemReplace -> {
                        // Only replacements for this screen's comment are handled. In reply mode
                        // the whole list is reloaded through the paging helper; otherwise the new
                        // item is added locally.
                        if (it.commentId == commentId) {
                            if (isReplyMode) {
                                PagingFunctions.reloadData(this@NotificationRepliesViewModel)
                            } else {
                                commentAdapter.addItem(toCommentItem(it.commentItem))
                            }
                        }
                    }
                    is CommentAction2.CommentItemUpdate -> {
                        // Updates flagged as selected are skipped; others swap the item matching
                        // commentId for a new model.
                        if (!it.isSelected) {
                            commentAdapter.replaceItem(it.commentId, toCommentItem(it.commentItem))
                        }
                    }
                    is CommentAction2.ReplyTarget -> {
                        // Removes the reply named by replyId, but only when the event targets this
                        // screen's comment.
                        if (it.commentId == commentId) {
                            commentAdapter.removeItem(it.replyId)
                        }
                    }
                    is CommentAction2.CommentReplyAction -> {

                    }
                    is CommentAction2.CommentFetch -> {

                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Every UI command is wrapped in ConsumableEvent. postValue lets both callbacks and coroutines
     * post from any thread.
     */
    val actionEvents = MutableLiveData<ConsumableEvent<Action2>>()

    override fun onBundleReady() {
        // Called once the screen's arguments are available; starts the initial refresh through the
        // paging helper.
        PagingFunctions.refreshData(this)
    }

    // Opens the reply editor once, after the first load when requested
    fun emitHeaderAdd() {
        if (needsHeaderAdd) {
            needsHeaderAdd = false
            actionEvents.postValue(ConsumableEvent(Action2.ShowReplies()))
        }
    }

    /**
     * Paging continues only while the last fetched page reports more comments. lastComments
     * stays null outside reply mode and before the first refresh, so those cases return null and
     * no further page is loaded.
     */
    override suspend fun loadItems(): List<CommentItemModel>? {
        val safeUrl = videoUrl ?: return null
        val safeId = commentId ?: return null
        // Example: a refresh returns a page with hasMoreComments true, so this call fetches again
        // with true as the third argument (refreshItems passes false). If that page reports false,
        // the next call returns null.
        val lastPage = lastComments
        if (lastPage?.hasMoreComments == true) {
            val result = repository.fetchReplies(safeUrl, safeId, true)
            lastComments = result
            return result.commentList.map {
                toCommentItem(it)
            }.toMutableList()
        }
        return null
    }

    override fun onItemClick(item: ICommentItem) {
        CommentTracker.trackNotificationReplyEvent(
            "avatar",
            canPostComment(),
            isSignedIn
        )
        actionEvents.postValue(ConsumableEvent(Action2.ClickAvatar(item)))
    }

    override fun onContentChanged(item: ICommentItem, content: CommentContent) {
        // Only the user's own comments can be edited; other items are ignored without tracking.
        // Tracking comes first. canPostComment then stops silently, and a signed-out user gets a
        // message.
        if (item.isMyComment) {
            CommentTracker.trackNotificationReplyEvent(
                "edit",
                canPostComment(),
                isSignedIn
            )
            if (!canPostComment()) {
                return
            }
            if (!isSignedIn) {
                showMessageRes(R.string.pt)
                return
            }
            actionEvents.postValue(ConsumableEvent(Action2.EditComment(item, content)))
        }
    }

    override fun onToggleAction(item: ICommentItem, expanded: Boolean) {
        CommentTracker.trackNotificationReplyEvent(
            if (expanded) "clickReplies" else "clickRow",
            canPostComment(),
            isSignedIn
        )
        // Unlike edit, a failed canPostComment here asks the UI to require login rather than
        // returning silently.
        if (!canPostComment()) {
            actionEvents.postValue(ConsumableEvent(Action2.RequireLogin))
            return
        }
        actionEvents.postValue(ConsumableEvent(Action2.ShowReplies(item)))
    }

    override suspend fun refreshItems(): List<CommentItemModel>? {
        val safeUrl = videoUrl ?: return null
        val safeId = commentId ?: return null
        // Outside reply mode nothing is fetched, and the empty list still lets emitHeaderAdd fire.
        if (!isReplyMode) {
            emitHeaderAdd()
            return mutableListOf()
        }
        val result = repository.fetchReplies(safeUrl, safeId, false)
        // Stores the first page so loadItems can check for more. An exception from fetchReplies
        // skips both this and emitHeaderAdd.
        lastComments = result
        emitHeaderAdd()
        return result.commentList.map {
            toCommentItem(it)
        }.toMutableList()
    }

    override fun onInfoClicked() {
        CommentTracker.trackNotificationReplyEvent(
            "clickHeaderInfo",
            canPostComment(),
            isSignedIn
        )
        val safeUrl = videoUrl
        // Without a videoUrl the tap is tracked but nothing is posted.
        if (safeUrl != null) {
            actionEvents.postValue(ConsumableEvent(Action2.ClickHeaderInfo(safeUrl)))
        }
    }

    override fun onReplyClick(item: ICommentItem) {
        // Logs "dislike" and calls dislikeReply for the tapped item. Checks run in order:
        // canPostComment (login event), then isSignedIn (message), then a null videoUrl skips the
        // request.
        CommentTracker.trackNotificationReplyEvent(
            "dislike",
            canPostComment(),
            isSignedIn
        )
        if (!canPostComment()) {
            actionEvents.postValue(ConsumableEvent(Action2.RequireLogin))
            return
        }
        if (!isSignedIn) {
            showMessageRes(R.string.pt)
            return
        }
        videoUrl?.let { url ->
            viewModelScope.launch {
                // The try expression's value, success or an error state, is not used here.
                // CancellationException is rethrown so cancelling the scope is not swallowed by
                // the Throwable catch.
                try {
                    repository.dislikeReply(url, item, false)
                    RequestResult.success
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (e.needRecordWarnLogForApi) {
                        Logger.warn(e)
                    }
                    e.asErrorCommandState()
                }
            }
        }
    }

    override fun onEditClick(item: ICommentItem) {
        CommentTracker.trackNotificationReplyEvent(
            "clickReplyIcon",
            canPostComment(),
            isSignedIn
        )
    }

    override fun onDeleteClick(item: ICommentItem) {
        // Tracking and checks happen only for own comments, and the deletion itself waits inside
        // the DeleteComment callback.
        if (item.isMyComment) {
            CommentTracker.trackNotificationReplyEvent(
                "clickDeleteIcon",
                canPostComment(),
                isSignedIn
            )
            if (!canPostComment()) {
                return
            }
            if (!isSignedIn) {
                showMessageRes(R.string.pt)
                return
            }
            videoUrl?.let { url ->
                // Runs once the user confirms the deletion
                actionEvents.postValue(ConsumableEvent(Action2.DeleteComment(item) {
                    CommentTracker.trackNotificationReplyEvent(
                        "delete",
                        canPostComment(),
                        isSignedIn
                    )
                    viewModelScope.launch {
                        try {
                            // url was captured when the dialog was requested, while commentId is
                            // read when the callback runs.
                            repository.removeReply(url, commentId.orEmpty(), item, false)
                            RequestResult.success
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            if (e.needRecordWarnLogForApi) {
                                Logger.warn(e)
                            }
                            e.asErrorCommandState()
                        }
                    }
                }))
            }
        }
    }

    override fun onDislikeClick(item: ICommentItem) {
        // Logs "like" and calls likeReply, using the same check order as onReplyClick.
        CommentTracker.trackNotificationReplyEvent(
            "like",
            canPostComment(),
            isSignedIn
        )
        if (!canPostComment()) {
            actionEvents.postValue(ConsumableEvent(Action2.RequireLogin))
            return
        }
        if (!isSignedIn) {
            showMessageRes(R.string.pt)
            return
        }
        videoUrl?.let { url ->
            viewModelScope.launch {
                try {
                    repository.likeReply(url, item, false)
                    RequestResult.success
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (e.needRecordWarnLogForApi) {
                        Logger.warn(e)
                    }
                    e.asErrorCommandState()
                }
            }
        }
    }

    /**
     * Every model gets true as its second argument and this view model as the listener for its
     * callbacks.
     */
    fun toCommentItem(it: ICommentItem) = CommentItemModel(it, true, this)

    override fun onHeaderClick() {
        CommentTracker.trackNotificationReplyEvent(
            "clickHeaderAdd",
            canPostComment(),
            isSignedIn
        )
        // Posts ShowReplies with no item, the same event emitHeaderAdd sends.
        actionEvents.postValue(ConsumableEvent(Action2.ShowReplies()))
    }

    /**
     * Commands posted to the UI through actionEvents.
     */
    sealed class Action2 {
        class ClickHeaderInfo(val videoUrl: String) : Action2()

        class ClickAvatar(val item: ICommentItem) : Action2()

        class EditComment(val item: ICommentItem, val content: CommentContent) : Action2()

        /**
         * action is the deferred deletion the UI invokes. item is only a constructor parameter and
         * is not kept as a property.
         */
        class DeleteComment(
            item: ICommentItem,
            val action: () -> Unit
        ) : Action2()

        /**
         * A null item comes from the header tap and emitHeaderAdd; a non-null item comes from
         * onToggleAction.
         */
        class ShowReplies(val item: ICommentItem? = null) : Action2()

        /**
         * Posted when canPostComment is false for toggle, reply and dislike taps.
         */
        object RequireLogin : Action2()
    }
}
