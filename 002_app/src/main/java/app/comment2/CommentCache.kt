package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.IComments

/**
 * Comments of a video page and their replies, each call one request through ParserHolder (258).
 * isRequestMore asks for the next page; like and dislike take the state wanted, the tasks the current one.
 */
class CommentCache private constructor() {

    companion object {
        private val instance = CommentCache()

        fun getInstance() = instance
    }

    suspend fun comments(videoUrl: String, sortType: IComments.ISortType?, isRequestMore: Boolean) =
        CommentListTask(videoUrl, sortType, isRequestMore)()

    suspend fun replies(videoUrl: String, commentId: String?, isRequestMore: Boolean) =
        ReplyListTask(videoUrl, commentId.orEmpty(), isRequestMore)()

    suspend fun like(comment: ICommentItem, liked: Boolean) = LikeTask(comment, !liked)()

    suspend fun dislike(comment: ICommentItem, disliked: Boolean) = DislikeTask(comment, !disliked)()

    fun delete(comment: ICommentItem) = CommentReplyDeleter.delete(comment)

    suspend fun add(
        videoUrl: String, isComment: Boolean, replyUrl: String,
        replyParams: String, replyTrackingParams: String, text: String
    ) = ReplyAddTask(videoUrl, isComment, replyUrl, replyParams, replyTrackingParams, text)()

    fun edit(
        videoUrl: String, isComment: Boolean, updateUrl: String,
        updateParams: String, updateTrackingParams: String, text: String
    ) = CommentReplyUpdater.update(videoUrl, isComment, updateUrl, updateParams, updateTrackingParams, text)
}
