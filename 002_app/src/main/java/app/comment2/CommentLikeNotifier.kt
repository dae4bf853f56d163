/*
 * Works like the dislike notifier, but for likes: one request param is filled from the comment's
 * like action and passed to the parser. Nothing is sent, and null is returned, when the parser
 * lookup yields null.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentLikeParam
import request.param.RequestParam

object CommentLikeNotifier
{
	private fun YtbParserHolder.getInstance() = YtbParserHolder.getParser(this)

	fun notifyLike(item: ICommentItem, liked: Boolean) =
		YtbParserHolder.instance.getInstance()?.run {
			requestNotifyCommentLike(object : IRequestNotifyCommentLikeParam,
				RequestParam("Notifications#comment_like")
			{
				override var videoUrl: String = item.videoUrl
				override var isLiked = liked
				// Both the like and the remove-like values always go into the request. They come
				// from the default and toggled sides of likeAction, next to the isLiked flag.
				override var likeUrl: String = item.likeAction.defaultUrl
				override var likeParam = item.likeAction.defaultAction
				override var likeTrackingParams = item.likeAction.defaultTrackingParams
				override var removeLikeUrl: String = item.likeAction.toggledUrl
				override var removeLikeParam = item.likeAction.toggledAction
				override var removeLikeTrackingParams = item.likeAction.toggledTrackingParams
			})
		}
}
