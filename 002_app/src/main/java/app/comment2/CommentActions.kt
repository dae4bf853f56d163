/*
 * Runs comment and reply actions for a video and broadcasts what changed to listeners. Each action
 * does its network or cache work off the caller's thread and throws if that work fails. Only after
 * success does it start a detached coroutine that sends one CommentAction2 event on a shared
 * broadcast channel, which events exposes as a Flow. Likes and dislikes capture the current toggle
 * state first, then use it both for the request and for the event. The refresh flag is passed
 * through to the data layer and also picks which event is sent.
 */
package app.comment2

import app.adblock.ResourceUtils
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments
import com.ixvonex.extractor.base.ytb.model.notification.INotificationComments
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import request.param.RequestException

/**
 * Top-level comments go through cache, replies and notifications through repository. Each mutation
 * runs on Dispatchers.Default, passes its result through ResourceUtils.unwrapResponse, then announces
 * itself on events.
 */
object CommentActions {

    /**
     * GlobalScope coroutines are not tied to the caller, so an event is still sent after a
     * successful call even if the calling coroutine is cancelled right away.
     */
    private val scope = GlobalScope

    /**
     * Lazy with the default synchronized mode, so getInstance runs once, on first use, even with
     * concurrent callers.
     */
    val cache: CommentCache by lazy { CommentCache.getInstance() }
    val repository: CommentRepository by lazy { CommentRepository.getInstance() }

    /**
     * Every event from every action goes through this single channel.
     */
    private val eventChannel: BroadcastChannel<CommentAction2> = ResourceUtils.createBroadcastChannel<CommentAction2>()

    /**
     * BroadcastChannel is deprecated at error level in kotlinx.coroutines, so the suppression is
     * what lets asFlow compile here. Each collector opens its own subscription and sees only
     * events sent after it starts collecting.
     */
    @Suppress("DEPRECATION_ERROR")
    val events: Flow<CommentAction2> = eventChannel.asFlow()

    suspend fun loadComments(videoId: String, sortType: IComments.ISortType?, refresh: Boolean): IComments =
        ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            // The result goes through ResourceUtils.unwrapResponse after leaving the Default
            // dispatcher, so it is unwrapped on the caller's context.
            cache.comments(videoId, sortType, refresh)
        })

    suspend fun loadReplies(videoId: String, nextToken: String?, refresh: Boolean): IComments =
        ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            // Unlike fetchReplies, this loads replies through the cache, and nextToken may be null
            // here.
            cache.replies(videoId, nextToken, refresh)
        })

    suspend fun likeComment(videoId: String, comment: ICommentItem, refresh: Boolean) {
        // Read once, before the request, so the request and the later event use the same value
        // even though the call suspends in between.
        val isToggled = comment.likeAction.isToggled
        val result: Boolean = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            // Sends the opposite of the current state. A liked comment (true) is sent false, which
            // removes the like.
            cache.like(comment, !isToggled)
        })

        // A false result throws before any event is launched, so listeners hear nothing about a
        // failed like.
        if (!result) {
            throw RequestException("submit fail")
        }

        // launch does not wait for the send, so this method returns before listeners get the
        // event. Events from calls made one after another may arrive in either order.
        scope.launch {
            postLikeEvent(videoId, refresh, comment, isToggled)
        }
    }

    suspend fun dislikeComment(videoId: String, comment: ICommentItem, refresh: Boolean) {
        val isToggled = comment.dislikeAction.isToggled
        val result: Boolean = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            // As with likes, the new dislike state is the opposite of the state captured above.
            cache.dislike(comment, !isToggled)
        })

        if (!result) {
            throw RequestException("submit fail")
        }

        scope.launch {
            postDislikeEvent(videoId, refresh, comment, isToggled)
        }
    }

    /**
     * Same shape as loadReplies but goes through repository, and nextToken cannot be null.
     */
    suspend fun fetchReplies(videoId: String, nextToken: String, refresh: Boolean): IComments =
        ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            repository.replies(videoId, nextToken, refresh)
        })

    suspend fun likeReply(videoId: String, reply: ICommentItem, refresh: Boolean) {
        val isToggled = reply.likeAction.isToggled
        val result: Boolean = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            // Same toggle rule as likeComment, applied to a reply through repository.
            repository.like(reply, !isToggled)
        })
        if (!result) {
            throw RequestException("submit fail")
        }
        scope.launch {
            postLikeReplyEvent(videoId, refresh, reply, isToggled)
        }
    }

    suspend fun dislikeReply(videoId: String, reply: ICommentItem, refresh: Boolean) {
        val isToggled = reply.dislikeAction.isToggled
        // Requests the opposite of the reply's current dislike state.
        val result: Boolean = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            repository.dislike(reply, !isToggled)
        })
        if (!result) {
            throw RequestException("submit fail")
        }
        scope.launch {
            postDislikeReplyEvent(videoId, refresh, reply, isToggled)
        }
    }

    /**
     * channelId is only passed on to the event. The delete call itself takes just the comment.
     */
    suspend fun removeComment(videoId: String, channelId: String, comment: ICommentItem, refresh: Boolean) {
        val result: Boolean = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            // No toggle state is read, so a repeated delete sends the same request again.
            cache.delete(comment)
        })
        if (!result) {
            throw RequestException("submit fail")
        }
        scope.launch {
            postRemoveCommentEvent(videoId, refresh, channelId, comment)
        }
    }

    /**
     * Same checks and event choice as removeComment, but the delete goes through repository.
     */
    suspend fun removeReply(videoId: String, channelId: String, reply: ICommentItem, refresh: Boolean) {
        val result: Boolean = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            repository.delete(reply)
        })
        if (!result) {
            throw RequestException("submit fail")
        }
        scope.launch {
            postRemoveReplyEvent(videoId, refresh, channelId, reply)
        }
    }

    /**
     * Returns the item created by the cache, which is the same object sent in the event when
     * refresh is false.
     */
    suspend fun postComment(
        videoId: String,
        channelId: String,
        avatarUrl: String,
        username: String,
        content: String,
        refresh: Boolean,
        token: String
    ): ICommentItem {
        val comment: ICommentItem = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            // There is no Boolean check here. Failure can only come from unwrapResponse or the
            // cache call throwing, which skips the event.
            cache.add(videoId, refresh, avatarUrl, username, content, token)
        })
        scope.launch {
            postAddCommentEvent(videoId, refresh, channelId, comment)
        }
        return comment
    }

    /**
     * Gets the edited item but returns nothing. The item reaches others only through the
     * CommentItemUpdate event.
     */
    suspend fun editComment(
        videoId: String,
        avatarUrl: String,
        username: String,
        content: String,
        refresh: Boolean,
        channelId: String,
        token: String
    ) {
        val comment: ICommentItem = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            cache.edit(videoId, refresh, avatarUrl, username, content, token)
        })
        scope.launch {
            postEditCommentEvent(videoId, refresh, channelId, comment)
        }
    }

    /**
     * Mirrors postComment, but the reply is created through repository.
     */
    suspend fun replyToComment(
        videoId: String,
        channelId: String,
        avatarUrl: String,
        username: String,
        content: String,
        refresh: Boolean,
        token: String
    ): ICommentItem {
        val reply: ICommentItem = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            repository.add(videoId, refresh, avatarUrl, username, content, token)
        })
        scope.launch {
            postAddReplyEvent(videoId, refresh, channelId, reply)
        }
        return reply
    }

    /**
     * Mirrors editComment for replies, through repository.
     */
    suspend fun editReply(
        videoId: String,
        avatarUrl: String,
        username: String,
        content: String,
        refresh: Boolean,
        channelId: String,
        token: String
    ) {
        val reply: ICommentItem = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
            repository.edit(videoId, refresh, avatarUrl, username, content, token)
        })
        scope.launch {
            postEditReplyEvent(videoId, refresh, channelId, reply)
        }
    }

    // ================================================================================
    // Notification
    // ================================================================================

    suspend fun loadNotifications(
        videoIdOrUrl: String,
        commentId: String,
        commentUrl: String,
        trackingParams: String,
        isNextPage: Boolean
    ): INotificationComments = ResourceUtils.unwrapResponse(withContext(Dispatchers.Default) {
        // The argument order differs from this method's parameters: commentId moves after trackingParams.
        repository.notifications(videoIdOrUrl, commentUrl, trackingParams, commentId, isNextPage)
    })

    // ================================================================================
    // Private
    // ================================================================================

    private suspend fun postLikeEvent(
        videoId: String,
        refresh: Boolean,
        comment: ICommentItem,
        isToggled: Boolean
    ) {
        // CommentState carries the new like and dislike states, for example liked and not
        // disliked when a comment that was not liked becomes liked.
        eventChannel.send(
            CommentAction2.CommentState(
                videoId,
                refresh,
                comment.id,
                !isToggled, false
            )
        )
    }

    /**
     * Sets like to false and dislike to the new state. For example, disliking a comment that was
     * not disliked gives (false, true), and undisliking gives (false, false).
     */
    private suspend fun postDislikeEvent(
        videoId: String,
        refresh: Boolean,
        comment: ICommentItem,
        isToggled: Boolean
    ) {
        eventChannel.send(
            CommentAction2.CommentState(
                videoId,
                refresh,
                comment.id,
                false, !isToggled
            )
        )
    }

    /**
     * refresh decides the event. If true, only the video id is sent as CommentFetch. If false,
     * CommentItemReplace carries channelId and the new item.
     */
    private suspend fun postAddCommentEvent(
        videoId: String,
        refresh: Boolean,
        channelId: String,
        comment: ICommentItem
    ) {
        eventChannel.send(if (refresh) CommentAction2.CommentFetch(videoId) else CommentAction2.CommentItemReplace(videoId, channelId, comment))
    }

    private suspend fun postEditCommentEvent(
        videoId: String,
        refresh: Boolean,
        channelId: String,
        comment: ICommentItem
    ) {
        // Edits always send CommentItemUpdate and pass refresh inside it, rather than picking an
        // event type from it.
        eventChannel.send(CommentAction2.CommentItemUpdate(videoId, refresh, channelId, comment))
    }

    private suspend fun postRemoveCommentEvent(
        videoId: String,
        refresh: Boolean,
        channelId: String,
        comment: ICommentItem
    ) {
        // If refresh is true, CommentReplyAction gets only the video and comment ids. If false,
        // ReplyTarget also carries channelId.
        eventChannel.send(if (refresh) CommentAction2.CommentReplyAction(videoId, comment.id) else CommentAction2.ReplyTarget(videoId, channelId, comment.id))
    }

    private suspend fun postAddReplyEvent(
        videoId: String,
        refresh: Boolean,
        channelId: String,
        reply: ICommentItem
    ) {
        // Same refresh-based choice as postAddCommentEvent, so listeners get the same event types
        // for new replies as for new comments.
        eventChannel.send(if (refresh) CommentAction2.CommentFetch(videoId) else CommentAction2.CommentItemReplace(videoId, channelId, reply))
    }

    private suspend fun postEditReplyEvent(
        videoId: String,
        refresh: Boolean,
        channelId: String,
        reply: ICommentItem
    ) {
        eventChannel.send(CommentAction2.CommentItemUpdate(videoId, refresh, channelId, reply))
    }

    private suspend fun postRemoveReplyEvent(
        videoId: String,
        refresh: Boolean,
        channelId: String,
        reply: ICommentItem
    ) {
        // Same refresh-based choice as postRemoveCommentEvent, keyed by the reply's id.
        eventChannel.send(if (refresh) CommentAction2.CommentReplyAction(videoId, reply.id) else CommentAction2.ReplyTarget(videoId, channelId, reply.id))
    }

    private suspend fun postLikeReplyEvent(
        videoId: String,
        refresh: Boolean,
        reply: ICommentItem,
        isToggled: Boolean
    ) {
        // Uses the same CommentState event as top-level likes, so listeners tell comments from
        // replies only by id.
        eventChannel.send(
            CommentAction2.CommentState(
                videoId,
                refresh,
                reply.id,
                !isToggled, false
            )
        )
    }

    private suspend fun postDislikeReplyEvent(
        videoId: String,
        refresh: Boolean,
        reply: ICommentItem,
        isToggled: Boolean
    ) {
        // Like is false and dislike is the new state, matching postDislikeEvent.
        eventChannel.send(
            CommentAction2.CommentState(
                videoId,
                refresh,
                reply.id,
                false, !isToggled
            )
        )
    }
}
