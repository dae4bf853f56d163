/*
 * Sends comment text through the parser held by ParserHolder, along with the reply URL, parameters
 * and tracking parameters supplied by the caller.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyAddParam
import request.param.RequestParam

class ReplyAddTask(
    val videoUrl: String,
    val isComment: Boolean,
    val replyUrl: String,
    val replyParams: String,
    val replyTrackingParams: String,
    val commentText: String
) {
    /**
     * Every constructor value is copied unchanged into a request object tagged comment_add, and
     * the call evaluates to null when there is no parser.
     */
    suspend operator fun invoke() =
        ParserHolder.getParser()?.requestCommentReplyAdd(
            object : RequestParam("comment_add"), IRequestCommentReplyAddParam {
                override var videoUrl = this@ReplyAddTask.videoUrl
                override var isComment = this@ReplyAddTask.isComment
                override var replyUrl = this@ReplyAddTask.replyUrl
                override var replyParams = this@ReplyAddTask.replyParams
                override var replyTrackingParams = this@ReplyAddTask.replyTrackingParams
                override var commentText = this@ReplyAddTask.commentText
            }
        )
}
