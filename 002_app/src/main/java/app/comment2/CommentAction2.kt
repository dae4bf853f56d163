/*
 * Defines a closed set of comment actions, each tied by videoUrl to one video, so a consumer can
 * match every subtype in an exhaustive when expression without an else branch.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem

sealed class CommentAction2(
    val videoUrl: String
) {
    class CommentFetch(
        videoUrl: String
    ) : CommentAction2(videoUrl)

    /**
     * Bundles the liked, disliked and flagged flags for one commentId, so all three are sent
     * together.
     */
    class CommentState(
        videoUrl: String,
        val isLiked: Boolean,
        val commentId: String,
        val isDisliked: Boolean,
        val isFlagged: Boolean
    ) : CommentAction2(videoUrl)

    /**
     * Swaps in commentItem for commentId, together with the isSelected flag.
     */
    class CommentItemUpdate(
        videoUrl: String,
        val isSelected:Boolean,
        val commentId:String,
        val commentItem:ICommentItem
    ) : CommentAction2(videoUrl)

    /**
     * Carries the same commentId and commentItem pair as CommentItemUpdate, but without the
     * isSelected flag.
     */
    class CommentItemReplace(
        videoUrl: String,
        val commentId:String,
        val commentItem:ICommentItem
    ) : CommentAction2(videoUrl)

    class CommentReplyAction(
        videoUrl: String,
        val commentId: String
    ) : CommentAction2(videoUrl)

    class ReplyTarget(
        videoUrl: String,
        val commentId: String,
        val replyId: String
    ):CommentAction2(videoUrl)
}
