/*
 * Builds a dislike notification from a comment's dislike action and hands it to the shared parser
 * from YtbParserHolder. If no parser resolves, the safe call sends nothing and the function
 * returns null. Otherwise it returns whatever the parser's request method returns.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentDislikeParam
import request.param.RequestParam

object CommentDislikeNotifier
{
	private fun YtbParserHolder.getInstance() = YtbParserHolder.getParser(this)

	fun notifyDislike(item: ICommentItem, disliked: Boolean) =
		YtbParserHolder.instance.getInstance()?.run {
			requestNotifyCommentDislike(object : IRequestNotifyCommentDislikeParam,
				RequestParam(
					"Notifications#comment_dislike"
				)
			{
				override var videoUrl: String = item.videoUrl
				override var isDisliked = disliked
				// The dislike fields come from the action's default side, and the remove-dislike
				// fields below come from its toggled side. Both sets are sent together with the
				// isDisliked flag.
				override var dislikeUrl: String = item.dislikeAction.defaultUrl
				override var dislikeParam = item.dislikeAction.defaultAction
				override var dislikeTrackingParams = item.dislikeAction.defaultTrackingParams
				override var removeDislikeUrl: String = item.dislikeAction.toggledUrl
				override var removeDislikeParam = item.dislikeAction.toggledAction
				override var removeDislikeTrackingParams = item.dislikeAction.toggledTrackingParams
			})
		}
}
