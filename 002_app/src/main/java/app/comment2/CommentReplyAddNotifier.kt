/*
 * Sends an add-comment notification built only from values the caller supplies, so unlike the like
 * and dislike notifiers it needs no ICommentItem. Returns null without sending a request when no
 * parser resolves.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyAddParam
import request.param.RequestParam

object CommentReplyAddNotifier
{
	private fun YtbParserHolder.getInstance() = YtbParserHolder.getParser(this)

	fun notifyReplyAdd(videoUrl: String, isComment: Boolean, replyUrl: String,
		replyParams: String, replyTrackingParams: String, commentText: String
	) = YtbParserHolder.instance.getInstance()?.run {
		requestNotifyCommentReplyAdd(object : IRequestNotifyCommentReplyAddParam,
			RequestParam(
				"Notifications#comment_add"
			)
		{
			override var videoUrl = videoUrl
			// isComment is passed through as given, so one param type carries either value.
			override var isComment = isComment
			override var replyUrl = replyUrl
			override var replyParams = replyParams
			override var replyTrackingParams = replyTrackingParams
			override var commentText = commentText
		})
	}
}
