/*
 * Edits a comment or reply by sending the caller's update endpoint data and the new text as a
 * "comment_update" request to the shared parser.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyUpdateParam
import request.param.RequestParam

object CommentReplyUpdater
{
	fun update(videoUrl: String, isComment: Boolean, updateUrl: String,
		updateParams: String, updateTrackingParams: String, updateText: String) =
		YtbParserHolder.getParser(YtbParserHolder.instance)?.run {
			requestCommentReplyUpdate(object : IRequestCommentReplyUpdateParam, RequestParam("comment_update")
			{
				override var videoUrl = videoUrl
				override var isComment = isComment
				override var updateUrl = updateUrl
				override var updateParams = updateParams
				override var updateTrackingParams = updateTrackingParams
				override var updateText = updateText
			})
		}
}
