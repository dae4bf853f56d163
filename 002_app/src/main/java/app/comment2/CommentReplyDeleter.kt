/*
 * Deletes a comment or reply by copying the item's delete URL, params and tracking params into a
 * "comment_delete" request. A null parser means no request is sent and the result is null.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyDeleteParam
import request.param.RequestParam

object CommentReplyDeleter
{
	fun delete(item: ICommentItem) = YtbParserHolder.getParser(YtbParserHolder.instance)?.run {
		requestCommentReplyDelete(object : IRequestCommentReplyDeleteParam, RequestParam("comment_delete")
		{
			override var videoUrl = item.videoUrl
			override var deleteUrl = item.deleteUrl
			override var deleteParams = item.deleteParams
			override var deleteTrackingParams = item.deleteTrackingParams
		})
	}
}
