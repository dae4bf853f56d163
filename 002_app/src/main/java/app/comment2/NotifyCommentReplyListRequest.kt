/*
 * Sends a reply-list request for one comment of a video through the parser from YtbParserHolder.
 * It returns null when getParser yields none.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyListParam
import request.param.RequestParam

internal fun NotifyCommentReplyListRequest(
    videoUrl: String, commentId: String, isRequestMore: Boolean,
) = YtbParserHolder.getParser(YtbParserHolder.instance)?.requestNotifyCommentReplyList(
    CommentReplyListParam(
        "Notifications#comment_reply_List",
        videoUrl = videoUrl, commentId = commentId,
        requestMore = isRequestMore
    )
)

private class CommentReplyListParam(
    alias: String, override var videoUrl: String,
    override var commentId: String, private var requestMore: Boolean
) : RequestParam(alias),
    IRequestNotifyCommentReplyListParam {
    // Reads and writes the private requestMore field, which starts as the caller's isRequestMore
    // value. The flag can then change on the same object between calls.
    override var isRequestMore: Boolean
        get() = requestMore
        set(value) {
            requestMore = value
        }

}
