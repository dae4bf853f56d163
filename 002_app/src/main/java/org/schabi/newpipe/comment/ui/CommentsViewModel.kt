/*
 * Drives the comment list for one video. refreshItems fetches the first page and stores the
 * comment set, its count and its sort options, while loadItems fetches further pages only while
 * the last refresh reported more comments. Taps on rows and the header are tracked, checked
 * against login and channel state, and then either turned into UiAction events for the screen or
 * sent to CommentActions as like, dislike or delete requests. Changes come back through the shared
 * CommentActions.events flow, which the init block filters to this video and applies to the
 * adapter.
 */
package org.schabi.newpipe.comment.ui

import app.analytics4.CommentTracker
import androidx.lifecycle.LiveData
import app.binder.ConsumableEvent
import app.comment2.CommentAction2
import app.comment2.CommentActions
import app.comment.adapter.CommentListEditor
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments
import com.ixvonex.extractor.base.ytb.model.IComments.ISortType
import app.comments4.CommentContent
import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.comment.model.CommentHeaderModel
import app.comment.model.CommentItemModel
import org.schabi.newpipe.comment.ui.base.BaseCommentListViewModel
import app.binding.handler.PagedLoader.PagingFunctions
import app.state.RequestResult
import java.util.concurrent.CancellationException

class CommentsViewModel : BaseCommentListViewModel<CommentItemModel>(),
    CommentItemModel.CommentActionListener, CommentHeaderModel.CommentHeaderListener {

    /**
     * Used for loading and by the event filter. The filter reads it at each emission, so changing
     * it changes which incoming actions are applied.
     */
    internal var videoUrl: String? = null

    /**
     * Passed unchanged to every loadComments call, so a new value takes effect on the next refresh
     * or page.
     */
    var sortType: ISortType? = null
    /**
     * Only refreshItems sets this. Until the first refresh succeeds it is null, so both the paging
     * check and isChannelAvailable are false.
     */
    var comments2: IComments? = null

    val adapter = CommentListEditor(comments)
    private val repository by lazy {
        CommentActions
    }
    val commentCount = MutableLiveData<String>()
    val sortTypes = MutableLiveData<List<ISortType>>()
    val uiActions = MutableLiveData<ConsumableEvent<UiAction>>()

    /**
     * Private source behind scrollEventsLive. It fires only when a replace action actually removed
     * replies.
     */
    private val messageEvents = MutableLiveData<ConsumableEvent<Unit>>()
    val scrollEventsLive: LiveData<ConsumableEvent<Unit>> = messageEvents

    val headerController = CommentHeaderModel(this, MutableLiveData(), MutableLiveData())

    init {
        // Collected for the life of viewModelScope. Actions for other videos are dropped by the
        // filter before they reach the when.
        repository.events.filteredOnVideoUrl(this).onEach {
            // ReplyTarget lowers the reply count by one and CommentFetch reloads the whole list.
            // Update and like-state actions are ignored unless their isSelected or isLiked flag is
            // set.
            when (it) {
                is CommentAction2.ReplyTarget -> adapter.adjustReplyCount(it.replyId, -1)
                is CommentAction2.CommentFetch -> PagingFunctions.reloadData(this)
                is CommentAction2.CommentItemReplace -> {
                    // Sends the scroll event only when removeReplies reports a change, so a
                    // replacement that changed nothing does not move the list.
                    if (adapter.removeReplies(it))
                        messageEvents.setValue(ConsumableEvent(Unit))
                }
                is CommentAction2.CommentItemUpdate -> {
                    if (it.isSelected)
                        adapter.replaceItem(
                            it.commentId,
                            it.commentItem.toCommentViewItem()
                        )
                }
                is CommentAction2.CommentState -> {
                    if (it.isLiked) adapter.applyLikeEvent(it)
                }
                is CommentAction2.CommentReplyAction -> adapter.removeItem(it.commentId)
            }

        }.launchIn(viewModelScope)
    }


    fun isChannelAvailable() = comments2?.hasChannel == true

    /**
     * Returns null without a request when no URL is set or the last refresh did not report more
     * comments. For example, before the first refresh comments2 is null, so no page is fetched.
     * Unlike refreshItems, it leaves comments2, the count and the sort types unchanged.
     */
    override suspend fun loadItems(): MutableList<CommentItemModel>? {
        val videoUrl = videoUrl ?: return null
        if (comments2?.hasMoreComments != true) return null

        val new = repository.loadComments(videoUrl, sortType, true)

        return new.commentList.map {
            it.toCommentViewItem()
        }.toMutableList()
    }

    /**
     * The only method that updates comments2, commentCount and sortTypes, so the header and paging
     * state follow the latest refresh.
     */
    override suspend fun refreshItems(): List<CommentItemModel>? {
        val videoUrl = videoUrl ?: return null

        val new = repository.loadComments(videoUrl, sortType, false)
        comments2 = new
        // LiveData.setValue must run on the main thread, so this suspend function has to resume
        // there.
        commentCount.setValue(new.commentCount)
        sortTypes.setValue(new.sortTypeList)

        return new.commentList.map {
            it.toCommentViewItem()
        }.toMutableList()
    }


    /**
     * Tracked with no login or channel check. The screen decides what an avatar tap does.
     */
    override fun onItemClick(item: ICommentItem) {
        CommentTracker.trackCommentEvent(
            "avatar",
            canPostComment(),
            isChannelAvailable()
        )
        uiActions.setValue(ConsumableEvent(UiAction.AvatarClick(item)))
    }

    /**
     * Only the user's own comments pass this check. For other comments nothing happens, not even
     * tracking. A logged-out user is ignored without a NotLoggedIn event.
     */
    override fun onContentChanged(item: ICommentItem, content: CommentContent) {
        if (!item.isMyComment) return
        CommentTracker.trackCommentEvent(
            "edit",
            canPostComment(),
            isChannelAvailable()
        )
        if (!canPostComment()) {
            return
        }
        if (!isChannelAvailable()) {
            showMessageRes(R.string.pt)
            return
        }
        uiActions.setValue(
            ConsumableEvent(
                UiAction.EditComment(item, content)
            )
        )
    }

    /**
     * Always opens the thread with showReplies false. The showReplies argument only chooses the
     * tracking label.
     */
    override fun onToggleAction(item: ICommentItem, showReplies: Boolean) {
        CommentTracker.trackCommentEvent(
            if (showReplies) "clickReplies" else "clickRow",
            canPostComment(),
            isChannelAvailable()
        )
        videoUrl?.let {
            uiActions.setValue(ConsumableEvent(UiAction.OpenComments(it, item, false)))
        }
    }

    /**
     * Tracking runs before the checks, so refused taps are still counted. After the login and
     * channel checks it calls repository.dislikeComment.
     */
    override fun onReplyClick(item: ICommentItem) {
        CommentTracker.trackCommentEvent(
            "dislike",
            canPostComment(),
            isChannelAvailable()
        )

        if (!canPostComment()) {
            uiActions.setValue(ConsumableEvent(UiAction.NotLoggedIn))
            return
        }
        if (!isChannelAvailable()) {
            showMessageRes(R.string.pt)
            return
        }
        videoUrl?.let { url ->
            viewModelScope.launch {
                try {
                    repository.dislikeComment(url, item, true)
                    RequestResult.success
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    // Other failures are logged only when needRecordWarnLogForApi is set, and the
                    // coroutine then ends without rethrowing.
                    if (e.needRecordWarnLogForApi) {
                        Logger.error(e)
                    }
                    e.asErrorCommandState()
                }
            }
        }
    }

    /**
     * Opens the thread with showReplies true, after the URL, login and channel checks.
     */
    override fun onEditClick(item: ICommentItem) {
        CommentTracker.trackCommentEvent(
            "clickReplyIcon",
            canPostComment(),
            isChannelAvailable()
        )
        val videoUrl = videoUrl ?: return
        if (!canPostComment()) {
            uiActions.setValue(ConsumableEvent(UiAction.NotLoggedIn))
            return
        }
        if (!isChannelAvailable()) {
            showMessageRes(R.string.pt)
            return
        }

        uiActions.setValue(ConsumableEvent(UiAction.OpenComments(videoUrl, item, true)))
    }

    /**
     * Deletes nothing directly. It gives the screen a DeleteComment event whose action runs
     * doDelete, so no request is sent until that action is invoked.
     */
    override fun onDeleteClick(item: ICommentItem) {
        if (!item.isMyComment) return
        CommentTracker.trackCommentEvent(
            "clickDeleteIcon",
            canPostComment(),
            isChannelAvailable()
        )
        if (!canPostComment()) return
        if (!isChannelAvailable()) {
            showMessageRes(R.string.pt)
            return
        }

        val videoUrl = videoUrl ?: return

        // Runs once the user has confirmed the deletion.
        fun doDelete() {
            // Tracked when the deletion is confirmed, separately from the earlier clickDeleteIcon
            // event.
            CommentTracker.trackCommentEvent(
                "delete",
                canPostComment(),
                isChannelAvailable()
            )
            viewModelScope.launch {
                try {
                    // Uses the videoUrl captured when the deletion was requested, even if the
                    // property has changed since then.
                    repository.removeComment(videoUrl, item.channelId, item, true)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (e.needRecordWarnLogForApi) {
                        Logger.error(e)
                    }
                    e.asErrorCommandState()
                }
            }
        }

        uiActions.setValue(ConsumableEvent(UiAction.DeleteComment(item, ::doDelete)))
    }

    /**
     * Goes through the same login and channel checks as onReplyClick, but calls
     * repository.likeComment.
     */
    override fun onDislikeClick(item: ICommentItem) {
        CommentTracker.trackCommentEvent(
            "like",
            canPostComment(),
            isChannelAvailable()
        )
        if (!canPostComment()) {
            uiActions.setValue(ConsumableEvent(UiAction.NotLoggedIn))
            return
        }
        if (!isChannelAvailable()) {
            showMessageRes(R.string.pt)
            return
        }
        videoUrl?.let { url ->
            viewModelScope.launch {
                try {
                    repository.likeComment(url, item, true)
                    RequestResult.success
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    if (e.needRecordWarnLogForApi) {
                        Logger.error(e)
                    }
                    e.asErrorCommandState()
                }
            }
        }
    }

    /**
     * Every row built here reports back to this model and is a top-level comment, not a reply.
     */
    private fun ICommentItem.toCommentViewItem() = CommentItemModel(
        this,
        isReply = false,
        listener = this@CommentsViewModel
    )


    override fun onHeaderClick() {
        CommentTracker.trackCommentEvent(
            "clickHeaderAdd",
            canPostComment(),
            isChannelAvailable()
        )
        uiActions.setValue(ConsumableEvent(UiAction.HeaderAdd))
    }

    /**
     * Asks PagingFunctions to refresh this model's data once the bundle is ready.
     */
    override fun onBundleReady() {
        PagingFunctions.refreshData(this)
    }

    /**
     * Commands for the screen to act on. This model only creates them and never reads them back.
     */
    sealed class UiAction {

        class AvatarClick(val item: ICommentItem) : UiAction()

        class OpenComments(
            val videoUrl: String,
            val item: ICommentItem,
            val showReplies: Boolean
        ) : UiAction()

        object HeaderAdd : UiAction()

        class DeleteComment(item: ICommentItem, val action: () -> Unit) : UiAction()
        object NotLoggedIn : UiAction()

        class EditComment(val item: ICommentItem, val content: CommentContent) : UiAction()

    }

    /**
     * Wraps the flow so the filter compares against model.videoUrl at each emission rather than
     * once at setup.
     */
    private fun Flow<CommentAction2>.filteredOnVideoUrl(model: CommentsViewModel) =
        FilteredCommentFlow(this, model)

    // Passes on only the actions that belong to the video shown by the model.
    class FilteredCommentFlow(
        private val flow: Flow<CommentAction2>,
        private val model: CommentsViewModel
    ) : Flow<CommentAction2> {
        override suspend fun collect(collector: FlowCollector<CommentAction2>) {
            flow.collect(FilteredCommentCollector(collector, this))
        }

        class FilteredCommentCollector(
            private val collector: FlowCollector<CommentAction2>,
            private val parent: FilteredCommentFlow
        ) : FlowCollector<CommentAction2> {
            /**
             * Drops non-matching actions without notice. Matching ones are forwarded in their
             * original order on the collecting coroutine.
             */
            override suspend fun emit(value: CommentAction2) {
                if (value.videoUrl == parent.model.videoUrl) {
                    collector.emit(value)
                }
            }

        }
    }

}
