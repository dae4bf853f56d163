/*
 * Requests the replies under one commentId of a video through the parser held by ParserHolder,
 * passing isRequestMore through unchanged.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyListParam
import request.param.RequestParam

class ReplyListTask(
    val videoUrl: String,
    val commentId: String,
    val isRequestMore: Boolean
) {
    /**
     * Evaluates to null and sends nothing when ParserHolder has no parser.
     */
    suspend operator fun invoke() =
        ParserHolder.getParser()?.requestCommentReplyList(
            object : RequestParam("comment_reply_List"), IRequestCommentReplyListParam {
                override var videoUrl = this@ReplyListTask.videoUrl
                override var commentId = this@ReplyListTask.commentId
                override var isRequestMore = this@ReplyListTask.isRequestMore
            }
        )
}
