/*
 * Wraps one comment item in a delete parameter object and sends it through the parser's
 * requestNotifyCommentReplyDelete. The call returns null when getParser yields no parser.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyDeleteParam
import request.param.RequestParam

internal fun NotifyCommentReplyDeleteRequest(
    commentItem: ICommentItem,
) = YtbParserHolder.getParser(YtbParserHolder.instance)?.requestNotifyCommentReplyDelete(
    CommentReplyDeleteParam(
        "Notifications#comment_delete", commentItem
    )
)

private class CommentReplyDeleteParam(
    alias: String, commentItem: ICommentItem
) : RequestParam(alias), IRequestNotifyCommentReplyDeleteParam {
    // All four delete values are read from commentItem once, when the object is built. Later
    // changes to the item are not seen, but each property can still be reassigned here.
    override var videoUrl: String = commentItem.videoUrl
    override var deleteUrl: String = commentItem.deleteUrl
    override var deleteParams: String = commentItem.deleteParams
    override var deleteTrackingParams: String = commentItem.deleteTrackingParams

}
