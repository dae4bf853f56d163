/*
 * One-shot UI requests that the notification comments view model wraps in ConsumableEvent and
 * posts to its uiEvents LiveData. NoOp answers clicks refused because posting isn't allowed, and
 * DeleteComment carries the callback the receiver runs to perform the removal.
 */
package org.schabi.newpipe.comment.notification

import app.comments4.CommentContent
import com.ixvonex.extractor.base.ytb.model.ICommentItem

sealed class CommentViewEvent {

  object NoOp : CommentViewEvent()
  class ShowHeaderInfo(val videoUrl: String) : CommentViewEvent()
  class OpenComments(
    val videoUrl: String, val item: ICommentItem, val isReply: Boolean, val infoText: String,
    val infoThumbnail: String
  ) : CommentViewEvent()

  class ShowAvatar(val item: ICommentItem) : CommentViewEvent()
  class EditComment(
    val item: ICommentItem, val content: CommentContent, val shouldFocus: Boolean
  ) : CommentViewEvent()

  class DeleteComment(item: ICommentItem, val action: () -> Unit) : CommentViewEvent()
  class ReplyToComment(val comment: ICommentItem, val replyTo: ICommentItem) : CommentViewEvent()
}
