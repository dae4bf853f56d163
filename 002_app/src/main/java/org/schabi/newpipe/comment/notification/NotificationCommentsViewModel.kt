/*
 * Backs the page that opens a comment from a notification. It loads the notification's comments
 * through CommentActions, puts the first comment and its replies into headerState, and returns the
 * rest to the base class as list rows. User actions become tracked CommentViewEvents or repository
 * calls. Clicks on list rows come through this class's listener methods, and clicks on header
 * replies come through ReplyListener, which posts to the same uiEvents and repository. A collector
 * started in init watches CommentActions.events for the current video and updates the header, its
 * replies and commentListEditor in place, reloading the page or emitting a navigation event in
 * some cases.
 */
package org.schabi.newpipe.comment.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.analytics4.CommentTracker
import app.binder.ConsumableEvent
import app.comment.adapter.CommentListEditor
import app.comment.delete.CommentHeaderHelper
import app.comment.header.CommentRowItem
import app.comment.header.CommentViewModel
import app.comment.model.CommentItemModel
import app.comment2.CommentAction2.CommentFetch
import app.comment2.CommentAction2.CommentItemReplace
import app.comment2.CommentAction2.CommentItemUpdate
import app.comment2.CommentAction2.CommentReplyAction
import app.comment2.CommentAction2.CommentState
import app.comment2.CommentAction2.ReplyTarget
import app.comment2.CommentActions
import app.comments4.CommentContent
import app.binding4.asErrorCommandState
import app.binding4.needRecordWarnLogForApi
import logging.Logger
import comment.fragment.CommentFragmentFactory.CommentArgs
import app.binding.handler.PagedLoader.PagingFunctions
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationComments
import androidx.lifecycle.MutableLiveData
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.schabi.newpipe.comment.notification.CommentViewEvent.DeleteComment
import org.schabi.newpipe.comment.notification.CommentViewEvent.EditComment
import org.schabi.newpipe.comment.notification.CommentViewEvent.NoOp
import org.schabi.newpipe.comment.notification.CommentViewEvent.OpenComments
import org.schabi.newpipe.comment.notification.CommentViewEvent.ReplyToComment
import org.schabi.newpipe.comment.notification.CommentViewEvent.ShowAvatar
import org.schabi.newpipe.comment.notification.CommentViewEvent.ShowHeaderInfo
import org.schabi.newpipe.comment.ui.base.BaseCommentListViewModel

class NotificationCommentsViewModel : BaseCommentListViewModel<CommentItemModel>(),
  CommentViewModel.CommentViewModelListener, CommentItemModel.CommentActionListener {

  /**
   * Edits the base class's comments list in place, so the event collector can replace, remove or
   * recount rows without a full reload.
   */
  val commentListEditor = CommentListEditor(comments)
  /**
   * The repository is the CommentActions object, reached only through getRepository; the same
   * object's events flow is collected in init.
   */
  private val repositoryLazy = lazy { CommentActions }
  /**
   * Every UI request, including NoOp for refused clicks, is posted here as a new ConsumableEvent
   * through setValue, so the handlers must run on the main thread.
   */
  val uiEvents = MutableLiveData<ConsumableEvent<CommentViewEvent>>()

  /**
   * Gets a Unit event only when a CommentItemReplace event found replies to remove in the list; it
   * is exposed read-only as navigation.
   */
  private val navigationEvents = MutableLiveData<ConsumableEvent<Unit>>()
  val navigation: LiveData<ConsumableEvent<Unit>> = navigationEvents

  fun getRepository() = repositoryLazy.value

  /**
   * Identifies the video and comment to load. While it is null, both loads return null, the
   * handlers that need the video URL do nothing, and the event filter compares event URLs against
   * null.
   */
  var commentArgs: CommentArgs? = null

  /**
   * Fetches the next page with isNextPage true and maps every comment to a list row; unlike
   * refreshItems it leaves the header alone, so the first comment of this page stays in the list.
   */
  override suspend fun loadItems(): List<CommentItemModel>? = commentArgs?.let { args ->
    getRepository().loadNotifications(
      videoIdOrUrl = args.videoId,
      commentId = args.commentId,
      commentUrl = args.commentUrl,
      trackingParams = args.commentTrackingParams,
      isNextPage = true
    ).commentList.map { commentItem ->
      commentItem.toListItem()
    }.toMutableList()
  }

  /**
   * Tracks the avatar tap and always asks the UI to show the avatar, whether or not posting is
   * allowed.
   */
  override fun onItemClick(item: ICommentItem) {
    CommentTracker.trackNotificationCommentEvent("avatar", canPostComment(), true)
    uiEvents.setValue(ConsumableEvent(ShowAvatar(item)))
  }

  /**
   * Posts NoOp when posting isn't allowed, otherwise a ReplyToComment for the parent and the
   * chosen item; tracking runs in both cases.
   */
  override fun onCommentSelected(comment: ICommentItem, item: ICommentItem) {
    CommentTracker.trackNotificationCommentEvent("clickHighlightedReply", canPostComment(), true)
    if (!canPostComment()) {
      uiEvents.setValue(ConsumableEvent(NoOp))
    } else uiEvents.setValue(ConsumableEvent(ReplyToComment(comment, item)))
  }

  /**
   * Only the user's own comments pass; for them tracking runs even when posting is then refused.
   * This edit request asks for focus, while the header-reply path passes false.
   */
  override fun onContentChanged(item: ICommentItem, content: CommentContent) {
    if (item.isMyComment.not()) return
    CommentTracker.trackNotificationCommentEvent("edit", canPostComment(), true)
    if (!canPostComment()) return
    uiEvents.setValue(ConsumableEvent(EditComment(item, content, true)))
  }

  /**
   * Tracks as clickReplies or clickRow depending on open, then opens the comment page with isReply
   * false, passing the header title and subtitle texts as info text and thumbnail. Nothing is
   * posted without a video URL.
   */
  override fun onToggleAction(item: ICommentItem, open: Boolean) {
    CommentTracker.trackNotificationCommentEvent(
      if (open) "clickReplies" else "clickRow",
      canPostComment(),
      true
    )
    val videoUrl = commentArgs?.videoUrl ?: return
    val title = headerState.titleText.value.orEmpty()
    val thumbnail = headerState.subtitleText.value.orEmpty()
    uiEvents.setValue(ConsumableEvent(OpenComments(videoUrl, item, false, title, thumbnail)))
  }

  /**
   * Loads the first page with isNextPage false and fills the header before the list rows are
   * built.
   */
  override suspend fun refreshItems(): List<CommentItemModel>? = commentArgs?.let { args ->
    val comments = getRepository().loadNotifications(
      videoIdOrUrl = args.videoId,
      commentId = args.commentId,
      commentUrl = args.commentUrl,
      trackingParams = args.commentTrackingParams,
      isNextPage = false
    ).also {
      // The result and header texts are stored even when the method then returns null; the
      // subtitle holds the thumbnail, which the open-comments events read back.
      notificationComments = it
      headerState.subtitleText.setValue(it.headerThumbnail)
      headerState.titleText.setValue(it.headerText)
    }
    when {
      // A result with no comments, no header text and no thumbnail yields null rather than an
      // empty list.
      comments.commentList.isEmpty() && comments.headerText.isEmpty() &&
        comments.headerThumbnail.isEmpty() -> {
        null
      }
      else -> {
        // The first comment becomes the header item, without reply count or divider. Its replies
        // become header rows handled by replyListener, and the reply section is visible only when
        // it has replies.
        if (comments.commentList.isNotEmpty()) {
          val first = comments.commentList.first()
          headerState.commentData.setValue(
            CommentItemModel(first, false, this@NotificationCommentsViewModel,
              showReplyCount = false, showBottomDivider = false)
          )
          headerState.visible.set(first.replyComments.isNotEmpty())
          val replies = first.replyComments.map { CommentRowItem(first, it, replyListener) }
          if (replies !== headerState.replies.value) {
            headerState.replies.value = replies
          }
        }
        // Drops the first comment, already shown in the header: with four comments the list gets
        // indices 1 to 3, and with none minOf(1, 0) gives an empty subList instead of an
        // out-of-range start.
        val list = comments.commentList.subList(minOf(1, comments.commentList.size), comments.commentList.size)
          .map { it.toListItem() }
        list.toMutableList()
      }
    }
  }

  /**
   * Last result of refreshItems, set before the empty check.
   */
  var notificationComments: INotificationComments? = null

  /**
   * Tracks the header tap and asks the UI to show header info for the current video.
   */
  override fun onRefresh() {
    CommentTracker.trackNotificationCommentEvent("clickHeaderInfo", canPostComment(), true)
    val args = commentArgs ?: return
    uiEvents.setValue(ConsumableEvent(ShowHeaderInfo(args.videoUrl!!)))
  }

  /**
   * Tracks as dislike. When posting is allowed and a video URL is known, it calls dislikeReply for
   * the item in the view model scope with true as the last argument; every list-row repository
   * call here passes true.
   */
  override fun onReplyClick(item: ICommentItem) {
    CommentTracker.trackNotificationCommentEvent("dislike", canPostComment(), true)
    if (!canPostComment()) {
      uiEvents.setValue(ConsumableEvent(NoOp))
    } else commentArgs?.videoUrl?.let { url ->
      viewModelScope.launch {
        try {
          getRepository().dislikeReply(url, item, true)
        } catch (e: CancellationException) {
          // Cancellation is rethrown so the coroutine still stops with its scope; other failures
          // are logged only when needRecordWarnLogForApi is set.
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
   * Reads the video URL before the permission check, so without a URL not even NoOp is posted;
   * otherwise it opens the comment page for the item with isReply true.
   */
  override fun onEditClick(item: ICommentItem) {
    CommentTracker.trackNotificationCommentEvent("clickReplyIcon", canPostComment(), true)
    val videoUrl = commentArgs?.videoUrl ?: return
    if (!canPostComment()) {
      uiEvents.setValue(ConsumableEvent(NoOp))
      return
    }
    val title = headerState.titleText.value.orEmpty()
    val thumbnail = headerState.subtitleText.value.orEmpty()
    uiEvents.setValue(ConsumableEvent(OpenComments(videoUrl, item, true, title, thumbnail)))
  }

  /**
   * Nothing is removed here. The DeleteComment event carries a callback, and only when the UI
   * invokes it is delete tracked and removeComment launched with the item's id.
   */
  override fun onDeleteClick(item: ICommentItem) {
    if (item.isMyComment.not()) return
    CommentTracker.trackNotificationCommentEvent("clickDeleteIcon", canPostComment(), true)
    if (!canPostComment()) return
    commentArgs?.videoUrl?.let { url ->
      uiEvents.setValue(ConsumableEvent(DeleteComment(item) {
        CommentTracker.trackNotificationCommentEvent("delete", canPostComment(), true)
        viewModelScope.launch {
          try {
            getRepository().removeComment(url, item.id, item, true)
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

  /**
   * Tracks as like and launches likeReply for the item with true, under the same permission and
   * URL checks as onReplyClick.
   */
  override fun onDislikeClick(item: ICommentItem) {
    CommentTracker.trackNotificationCommentEvent("like", canPostComment(), true)
    if (!canPostComment()) {
      uiEvents.setValue(ConsumableEvent(NoOp))
    } else commentArgs?.videoUrl?.let { url ->
      viewModelScope.launch {
        try {
          getRepository().likeReply(url, item, true)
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
   * Starts the first load through the paging helper; the loads read commentArgs, so it should be
   * set before this runs.
   */
  override fun onBundleReady() {
    PagingFunctions.refreshData(this)
  }

  /**
   * Wraps a comment as a top-level list row whose actions come back to this view model.
   */
  private fun ICommentItem.toListItem() = CommentItemModel(this,
    isReply = false, listener = this@NotificationCommentsViewModel)

  /**
   * Handles actions on the reply rows under the header comment. Each handler receives the parent
   * comment and the reply, tracks with a HighlightedReply name, and passes false to the repository
   * where list-row calls pass true.
   */
  class ReplyListener(private val viewModel: NotificationCommentsViewModel) :
    CommentRowItem.CommentActionListener {

    override fun onReplyClick(comment: ICommentItem, item: ICommentItem) {
      CommentTracker.trackNotificationCommentEvent("avatarHighlightedReply",
        viewModel.canPostComment(), true)
      viewModel.uiEvents.setValue(ConsumableEvent(ShowAvatar(item)))
    }

    // Only the user's own replies pass, and the edit request does not ask for focus.
    override fun onContentClick(comment: ICommentItem, item: ICommentItem, content: CommentContent) {
      if (item.isMyComment.not()) return
      CommentTracker.trackNotificationCommentEvent("editHighlightedReply",
        viewModel.canPostComment(), true)
      if (!viewModel.canPostComment()) return
      viewModel.uiEvents.setValue(ConsumableEvent(EditComment(item, content, false)))
    }

    override fun onLikeClick(comment: ICommentItem, item: ICommentItem) {
      CommentTracker.trackNotificationCommentEvent("clickReplyIconHighlightedReply",
        viewModel.canPostComment(), true)
      if (!viewModel.canPostComment()) {
        viewModel.uiEvents.setValue(ConsumableEvent(NoOp))
      } else viewModel.uiEvents.setValue(ConsumableEvent(ReplyToComment(comment, item)))
    }

    // Launches likeReply with false for the reply.
    override fun onDislikeClick(comment: ICommentItem, item: ICommentItem) {
      CommentTracker.trackNotificationCommentEvent("likeHighlightedReply",
        viewModel.canPostComment(), true)
      if (!viewModel.canPostComment()) {
        viewModel.uiEvents.setValue(ConsumableEvent(NoOp))
      } else viewModel.commentArgs?.videoUrl?.let { url ->
        viewModel.viewModelScope.launch {
          try {
            viewModel.getRepository().likeReply(url, item, false)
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

    // Launches dislikeReply with false for the reply.
    override fun onEditClick(comment: ICommentItem, item: ICommentItem) {
      CommentTracker.trackNotificationCommentEvent("dislikeHighlightedReply",
        viewModel.canPostComment(), true)
      if (!viewModel.canPostComment()) {
        viewModel.uiEvents.setValue(ConsumableEvent(NoOp))
      } else viewModel.commentArgs?.videoUrl?.let { url ->
        viewModel.viewModelScope.launch {
          try {
            viewModel.getRepository().dislikeReply(url, item, false)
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

    // The callback carried by DeleteComment removes the reply with removeReply, passing the parent
    // comment's id along with the reply.
    override fun onDeleteClick(comment: ICommentItem, item: ICommentItem) {
      if (item.isMyComment.not()) return
      CommentTracker.trackNotificationCommentEvent("clickDeleteIconHighlightedReply",
        viewModel.canPostComment(), true)
      if (!viewModel.canPostComment()) return
      viewModel.commentArgs?.videoUrl?.let { url ->
        viewModel.uiEvents.setValue(ConsumableEvent(DeleteComment(item) {
          CommentTracker.trackNotificationCommentEvent("deleteHighlightedReply",
            viewModel.canPostComment(), true)
          viewModel.viewModelScope.launch {
            try {
              viewModel.getRepository().removeReply(url, comment.id, item, false)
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

    // Same outcome as onLikeClick: NoOp when posting is refused, otherwise a reply request.
    override fun onItemClick(comment: ICommentItem, item: ICommentItem) {
      CommentTracker.trackNotificationCommentEvent("clickHighlightedReply",
        viewModel.canPostComment(), true)
      if (!viewModel.canPostComment()) {
        viewModel.uiEvents.setValue(ConsumableEvent(NoOp))
      } else viewModel.uiEvents.setValue(ConsumableEvent(ReplyToComment(comment, item)))
    }
  }

  /**
   * Shared by every header reply row built in refreshItems and in the event collector.
   */
  private val replyListener = ReplyListener(this)

  /**
   * Holds the header comment, its reply rows, their visibility and the title and subtitle texts;
   * the helper below is built on it.
   */
  val headerState = CommentViewModel(this)
  private val commentHeaderHelper = CommentHeaderHelper(headerState)

  /**
   * Deleting a comment here opens its comment page the same way as opening its replies, including
   * the clickReplies tracking.
   */
  override fun onCommentDelete(comment: ICommentItem) {
    onToggleAction(comment, true)
  }

  init {
    // Only events for the video shown on this page are handled.
    CommentActions.events.filter {
      it.videoUrl == commentArgs?.videoUrl
    }.onEach { event ->
      when (event) {
        is CommentState -> {
          commentHeaderHelper.run {
            // isLiked picks the target: when true, the helper's header item is updated if its id
            // matches; when false, every reply row with that id is updated.
            if (event.isLiked) {
              item?.let { headerItem ->
                val item = headerItem.item
                if (item.id == event.commentId) {
                  // The like count moves only when the like state changes. A count of "5" that is
                  // untoggled, with isDisliked true, becomes "6"; "0" with a -1 adjust stays "0"
                  // through max. A count that parseReplyCount can't read is left as is.
                  if (event.isDisliked != item.likeAction.isToggled) {
                    val adjust = if (event.isDisliked) 1 else -1
                    parseReplyCount(item.likeCount)?.let { count ->
                      item.likeCount = max(0, count.toInt() + adjust).toString()
                    }
                  }
                  // Flags are copied even when the count didn't change, and the same header item
                  // is posted again so observers redraw.
                  item.likeAction.isToggled = event.isDisliked
                  item.dislikeAction.isToggled = event.isFlagged
                  headerItemModel.commentData.setValue(headerItem)
                }
              }
            } else {
              replies?.let { items ->
                var edited = false
                items.forEach { model ->
                  if (model.item.id == event.commentId) {
                    if (event.isDisliked != model.item.likeAction.isToggled) {
                      val adjust = if (event.isDisliked) 1 else -1
                      parseReplyCount(model.item.likeCount)?.let { count ->
                        model.item.likeCount = max(0, count.toInt() + adjust).toString()
                      }
                    }
                    model.item.likeAction.isToggled = event.isDisliked
                    model.item.dislikeAction.isToggled = event.isFlagged
                    edited = true
                  }
                }
                // Rows were changed in place, so a new ArrayList is posted to make the LiveData
                // hold a different list.
                if (edited) {
                  val newList = ArrayList(items)
                  if (newList !== headerItemModel.replies.value) {
                    headerItemModel.replies.value = newList
                  }
                }
              }
            }
            // The list editor receives the event only in the header case; reply-row changes stay
            // in the header.
            if (event.isLiked) {
              commentListEditor.applyLikeEvent(event)
            }
          }
        }
        is CommentFetch -> {
          // Any fetch event reloads the whole page.
          PagingFunctions.reloadData(this)
        }
        is CommentItemUpdate -> {
          // An unselected update replaces a header reply row, and it stops when no header comment
          // with an item is set.
          if (!event.isSelected) {
            val headerItem = headerState.commentData.value
              ?.takeIf { headerItem -> headerItem.item != null }
              ?: return@onEach

            commentHeaderHelper.run {
              val commentItemModel = CommentRowItem(headerItem.item!!, event.commentItem, replyListener)

              replies?.let { items ->
                val newList = ArrayList<CommentRowItem>()
                var edited = false
                for (item in items) {
                  newList.add(item)
                  if (item.item.id != event.commentId) continue
                  // Swaps the row just added so the reply keeps its position: with replies a, b, c
                  // and b's id, the result is a, new, c.
                  newList[newList.lastIndex] = commentItemModel
                  edited = true
                }
                if (edited) {
                  headerItemModel.replies.let { list ->
                    if (newList !== list.value) {
                      list.value = newList
                    }
                  }
                }
              }
            }
          } else {
            // A selected update replaces the header comment when the ids match, and also the
            // matching list row.
            commentHeaderHelper.run {
              val commentItemModel =
                CommentItemModel(event.commentItem, false, this@NotificationCommentsViewModel,
                  showReplyCount = false, showBottomDivider = false)
              item?.takeIf { item -> item.item.id == event.commentId }?.let {
                headerItemModel.commentData.setValue(commentItemModel)
              }
            }
            commentListEditor.replaceItem(event.commentId, event.commentItem.toListItem())
          }
        }
        is CommentReplyAction -> {
          // The comment leaves the list, and if it was the header comment the whole page is
          // reloaded.
          commentListEditor.removeItem(event.commentId)
          headerState.commentData.value?.item?.takeIf { item -> item.id == event.commentId }?.let {
            PagingFunctions.reloadData(this)
          }
        }
        is CommentItemReplace -> {
          // removeReplies reports whether the list held a match, and that result alone decides the
          // navigation event below.
          val found = commentListEditor.removeReplies(event)
          // For the header comment, the reply count goes up by one and, only while replies are
          // visible, the new reply is appended as the last row.
          headerState.commentData.value
            ?.item?.takeIf { item -> item.id == event.commentId }?.let { item ->
              commentHeaderHelper.updateReplyCount(event.commentId, 1)
              commentHeaderHelper.run {
                val commentItemModel = CommentRowItem(item, event.commentItem, replyListener)

                if (headerItemModel.visible.get()) {
                  val replies = ArrayList(replies ?: emptyList())
                  replies.add(commentItemModel)
                  if (replies !== headerItemModel.replies.value) {
                    headerItemModel.replies.value = replies
                  }
                }
              }
            }
          if (found) {
            navigationEvents.setValue(ConsumableEvent(Unit))
          }
        }
        is ReplyTarget -> {
          // A removed reply under the header comment lowers its count by one and drops the row
          // whose id is replyId; the list's reply count for the comment is lowered in every case.
          headerState.commentData.value?.item?.takeIf { item -> item.id == event.commentId }?.let {
            commentHeaderHelper.updateReplyCount(event.commentId, -1)
            commentHeaderHelper.run {
              replies?.let { replies ->
                val newList = ArrayList<CommentRowItem>()
                var edited = false
                for (reply in replies) {
                  if (reply.item.id == event.replyId) edited = true
                  else newList.add(reply)
                }
                if (edited) {
                  if (newList !== headerItemModel.replies.value) {
                    headerItemModel.replies.value = newList
                  }
                }
              }
            }
          }
          commentListEditor.adjustReplyCount(event.commentId, -1)
        }
      }
    }.launchIn(viewModelScope)
  }
}
