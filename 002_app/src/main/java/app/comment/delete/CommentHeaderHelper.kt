/*
 * Reads a comment view model's current comment and replies, and shifts the comment's reply count
 * by a delta, writing the item back to its comment data.
 */
package app.comment.delete

import app.comment.header.CommentRowItem
import app.comment.header.CommentViewModel
import app.comment.model.CommentItemModel
import kotlin.math.max

class CommentHeaderHelper(@JvmField val headerItemModel: CommentViewModel) {

    val item: CommentItemModel?
        get() {
            return headerItemModel.commentData.value
        }

    fun parseReplyCount(replyCountTag: String): Int? {
        // Empty text counts as 0, and non-numeric text gives null, which leaves the count
        // unchanged.
        return if (replyCountTag == "") 0 else replyCountTag.toIntOrNull()
    }

    fun updateReplyCount(commentId: String, delta: Int) {
        val item = item ?: return
        val comment = item.item
        if (comment.id != commentId) return
        parseReplyCount(comment.replyCount)?.let { replyCount ->
            val notActualReplyCount = "${max(0, replyCount + delta)}"
            comment.replyCount = notActualReplyCount
        }
        headerItemModel.commentData.value = item
    }

    val replies: List<CommentRowItem>? get() = headerItemModel.replies.value
}
