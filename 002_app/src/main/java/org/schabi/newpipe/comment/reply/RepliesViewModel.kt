/*
 * Backs a list of replies to one parent comment: it pages replies from CommentActions, wraps each
 * one in a CommentItemModel whose clicks come back here, and edits the list in place through
 * CommentListEditor as repository events arrive. The last fetched page is kept so that loadItems
 * knows whether more replies exist. Each user action is tracked and checked against canPostComment
 * and signedIn. It then runs as a repository call in viewModelScope or goes to the UI as a
 * one-shot ReplyAction on actionEvents. Loads return null until videoUrl and parentCommentId are
 * set.
 */
package org.schabi.newpipe.comment.reply

import app.analytics4.CommentTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.comment2.CommentAction2
import app.comment2.CommentActions
import app.comments4.CommentContent
import app.comment.adapter.CommentListEditor
import app.comment.model.CommentDetailModel
import app.comment.model.CommentItemModel
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments
import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi
import app.binding.handler.PagedLoader.PagingFunctions
import app.binder.ConsumableEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger
import org.schabi.newpipe.comment.ui.base.BaseCommentListViewModel
import app.state.RequestResult

class RepliesViewModel : BaseCommentListViewModel<CommentItemModel>(),
    CommentItemModel.CommentActionListener,
    CommentDetailModel.CommentDetailListener {
    /**
     * Wraps the inherited comments list; every repository event handled in init changes the list
     * through this editor rather than by reloading.
     */
    private val adapter = CommentListEditor(comments)
    private val repository by lazy { CommentActions }
    internal lateinit var headerItemModel: CommentDetailModel

    var videoUrl: String? = null
    var parentCommentId: String? = null
    /**
     * When false, refreshItems returns an empty list without a request, and a new reply under the
     * parent is appended directly instead of causing a refresh.
     */
    var repliesEnabled = false
    /**
     * One-shot flag read by emitPendingHeaderAdd; set it before a refresh to have one OpenReplies
     * event sent when that refresh finishes.
     */
    var headerAddPending = false

    /**
     * Last page fetched; loadItems continues only while this reports hasMoreComments, so it stays
     * a no-op until a refresh with replies enabled has stored a page.
     */
    private var currentComments: IComments? = null

    /**
     * Each action is wrapped in ConsumableEvent so an observer handles it once.
     */
    val actionEvents = MutableLiveData<ConsumableEvent<ReplyAction>>()

    init {
        // The filter lambda reads videoUrl on each event, not at construction, so it matches the
        // value set later even though videoUrl is null when init runs; the collection lasts as
        // long as viewModelScope.
        repository.events.filter { it.videoUrl == videoUrl }.onEach {
            when (it) {
                is CommentAction2.CommentState -> if (!it.isLiked) adapter.applyLikeEvent(it)
                is CommentAction2.CommentItemReplace -> if (it.commentId == parentCommentId) {
                    // With replies shown, a new reply under this parent reloads the whole list;
                    // otherwise it is added as a single item.
                    if (repliesEnabled) {
                        // reload the replies instead of inserting the new item
                        PagingFunctions.refreshData(this@RepliesViewModel)
                    } else {
                        adapter.addItem(it.commentItem.build())
                    }
                }
                is CommentAction2.CommentItemUpdate -> if (!it.isSelected)
                    adapter.replaceItem(it.commentId, it.commentItem.build())
                is CommentAction2.ReplyTarget -> if (it.commentId == parentCommentId) {
                    // Drops the reply with replyId, but only when its parent is the comment shown
                    // here.
                    adapter.removeItem(it.replyId)
                }
                is CommentAction2.CommentReplyAction -> Unit
                is CommentAction2.CommentFetch -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The flag is cleared before posting, so the later calls from refreshItems send nothing until
     * headerAddPending is set again.
     */
    fun emitPendingHeaderAdd() {
        if (!headerAddPending) return
        headerAddPending = false
        actionEvents.setValue(ConsumableEvent(ReplyAction.OpenReplies()))
    }

    /**
     * Not assigned in this class; while it is false, edits, likes, dislikes and deletes stop with
     * a string message.
     */
    internal var signedIn: Boolean = false

    override suspend fun loadItems(): List<CommentItemModel>? {
        val url = videoUrl ?: return null
        val commentId = parentCommentId ?: return null
        // Paging only continues while the last fetched page reports more comments; when
        // nothing is stored yet or the stored page has no more, this returns null and no request
        // is made.
        if (currentComments?.hasMoreComments != true) return null
        // Passes true here, where refreshItems passes false for the same call.
        val page = repository.loadReplies(url, commentId, true)
        currentComments = page
        return page.commentList.map {
            it.build()
        }.toMutableList()
    }

    override suspend fun refreshItems(): List<CommentItemModel>? {
        val url = videoUrl ?: return null
        val commentId = parentCommentId ?: return null
        // With replies disabled, any pending header event is still sent and an empty list is
        // returned, leaving currentComments unchanged.
        if (!repliesEnabled) {
            emitPendingHeaderAdd()
            return mutableListOf()
        }
        val commentPage = repository.loadReplies(url, commentId, false)
        currentComments = commentPage
        // Runs only after the page is stored, so if loadReplies throws, the event is skipped and
        // headerAddPending stays set.
        emitPendingHeaderAdd()
        return commentPage.commentList.map { it.build() }.toMutableList()
    }

    override fun onItemClick(item: ICommentItem) {
        CommentTracker.trackReplyEvent("avatar", canPostComment(), signedIn)
        actionEvents.setValue(ConsumableEvent(ReplyAction.AvatarClick(item)))
    }

    override fun onContentChanged(item: ICommentItem, content: CommentContent) {
        if (!item.isMyComment) return
        CommentTracker.trackReplyEvent("edit", canPostComment(), signedIn)
        if (!canPostComment()) return
        // An edit of the user's own comment passes only with posting rights, and returns silently
        // without them; a signed-out user gets a message instead.
        if (!signedIn) return showMessageRes(free.pure.youtube.advanced.tuber.R.string.pt)
        actionEvents.setValue(ConsumableEvent(ReplyAction.EditAction(item, content)))
    }

    override fun onToggleAction(item: ICommentItem, clickReplies: Boolean) {
        CommentTracker.trackReplyEvent(
            if (clickReplies) "clickReplies" else "clickRow",
            canPostComment(), signedIn
        )
        // Without posting rights the UI gets LoginRequired rather than the replies of item.
        if (!canPostComment()) return actionEvents.setValue(ConsumableEvent(ReplyAction.LoginRequired))
        actionEvents.setValue(ConsumableEvent(ReplyAction.OpenReplies(item)))
    }

    override fun onReplyClick(item: ICommentItem) {
        // Sends a dislike for item through dislikeComment and tracks it as dislike.
        CommentTracker.trackReplyEvent("dislike", canPostComment(), signedIn)
        if (!canPostComment()) return actionEvents.setValue(ConsumableEvent(ReplyAction.LoginRequired))
        if (!signedIn) return showMessageRes(free.pure.youtube.advanced.tuber.R.string.pt)
        videoUrl?.let {
            viewModelScope.launch {
                try {
                    repository.dislikeComment(it, item, false)
                    RequestResult.success
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (e.needRecordWarnLogForApi) Logger.warn(e)
                    e.asErrorCommandState()
                }
            }
        }
    }

    /**
     * Only records the tap; no event or request follows.
     */
    override fun onEditClick(item: ICommentItem) {
        CommentTracker.trackReplyEvent("clickReplyIcon", canPostComment(), signedIn)
    }

    override fun onDeleteClick(item: ICommentItem) {
        if (!item.isMyComment) return
        CommentTracker.trackReplyEvent("clickDeleteIcon", canPostComment(), signedIn)
        if (!canPostComment()) return
        if (!signedIn) return showMessageRes(free.pure.youtube.advanced.tuber.R.string.pt)
        // Removal is deferred: the UI receives a DeleteAction whose callback performs the delete
        // when invoked.
        videoUrl?.let {
            actionEvents.setValue(ConsumableEvent(ReplyAction.DeleteAction(item, DeleteCallback(it, item))))
        }
    }

    override fun onDislikeClick(item: ICommentItem) {
        // Sends a like through likeComment, tracked as like, behind the same login and sign-in
        // checks as onReplyClick.
        CommentTracker.trackReplyEvent("like", canPostComment(), signedIn)
        if (!canPostComment()) return actionEvents.setValue(ConsumableEvent(ReplyAction.LoginRequired))
        if (!signedIn) return showMessageRes(free.pure.youtube.advanced.tuber.R.string.pt)
        videoUrl?.let {
            viewModelScope.launch {
                try {
                    repository.likeComment(it, item, false)
                    RequestResult.success
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (e.needRecordWarnLogForApi) Logger.warn(e)
                    e.asErrorCommandState()
                }
            }
        }
    }

    /**
     * Makes this view model the listener of every reply model, so taps on any reply reach the
     * handlers here.
     */
    private fun ICommentItem.build() = CommentItemModel(this, true, this@RepliesViewModel)

    override fun onHeaderClick() {
        CommentTracker.trackReplyEvent("clickHeaderAdd", canPostComment(), signedIn)
        // Sends OpenReplies with no item, unlike onToggleAction, and with no canPostComment check.
        actionEvents.setValue(ConsumableEvent(ReplyAction.OpenReplies()))
    }

    override fun onBundleReady() {
        // Reloads through PagingFunctions, the same path taken when a reply is added while
        // repliesEnabled is true.
        PagingFunctions.refreshData(this)
    }

    /**
     * One-shot commands for whoever observes actionEvents.
     */
    sealed class ReplyAction {
        class OpenReplies(val item: ICommentItem? = null) : ReplyAction()
        class AvatarClick(val item: ICommentItem) : ReplyAction()
        object LoginRequired : ReplyAction()
        class EditAction(val item: ICommentItem, val content: CommentContent) : ReplyAction()
        class DeleteAction(
            item: ICommentItem,
            val deleteAction: () -> Unit
        ) : ReplyAction()
    }

    /**
     * Being inner, it reads canPostComment, signedIn and repository at invoke time, while url and
     * item are fixed when the DeleteAction is built.
     */
    inner class DeleteCallback(
        private val url: String,
        private val item: ICommentItem
    ) : () -> Unit {
        override fun invoke() {
            CommentTracker.trackReplyEvent("delete", canPostComment(), signedIn)
            viewModelScope.launch {
                try {
                    // Removes the reply under the item's own channelId.
                    repository.removeReply(url, item.channelId, item, false)
                    RequestResult.success
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (e.needRecordWarnLogForApi) Logger.warn(e)
                    e.asErrorCommandState()
                }
            }
        }
    }
}
