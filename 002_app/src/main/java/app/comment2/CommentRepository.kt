/*
 * Gives one shared entry point to the notification comment calls, each method passing its
 * arguments straight on to one request or notifier. The list, reply-list, delete and edit methods
 * return a request object without running it, so the caller decides when it runs. Like, dislike
 * and add call a notifier directly.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem

/**
 * Comments opened from a notification and their replies, through the notification comment
 * requests (YtbParserHolder, 258). Same contract as CommentCache.
 */
class CommentRepository private constructor() {

    companion object {
        /**
         * Created eagerly with the companion object, so getInstance returns this one instance
         * every time.
         */
        private val instance = CommentRepository()

        fun getInstance() = instance
    }

    fun notifications(
        videoId: String, commentUrl: String, trackingParams: String,
        commentId: String, isRequestMore: Boolean
    ) = NotifyCommentListRequest(videoId, commentUrl, trackingParams, commentId, isRequestMore)

    fun replies(videoUrl: String, commentId: String, isRequestMore: Boolean) =
        NotifyCommentReplyListRequest(videoUrl, commentId, isRequestMore)

    /**
     * liked is the current state and is inverted, so a comment already liked (true) is sent with
     * false, the state wanted; dislike does the same.
     */
    fun like(comment: ICommentItem, liked: Boolean) = CommentLikeNotifier.notifyLike(comment, !liked)

    fun dislike(comment: ICommentItem, disliked: Boolean) = CommentDislikeNotifier.notifyDislike(comment, !disliked)

    fun delete(comment: ICommentItem) = NotifyCommentReplyDeleteRequest(comment)

    fun add(
        videoUrl: String, isComment: Boolean, replyUrl: String,
        replyParams: String, replyTrackingParams: String, text: String
    ) = CommentReplyAddNotifier.notifyReplyAdd(videoUrl, isComment, replyUrl, replyParams, replyTrackingParams, text)

    fun edit(
        videoUrl: String, isComment: Boolean, updateUrl: String,
        updateParams: String, updateTrackingParams: String, text: String
    ) = NotifyCommentReplyUpdateRequest(videoUrl, isComment, updateUrl, updateParams, updateTrackingParams, text)
}
