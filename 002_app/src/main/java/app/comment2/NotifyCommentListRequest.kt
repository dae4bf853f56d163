/*
 * Builds the parameter object for fetching a notification's comment list and passes it to the
 * parser from YtbParserHolder. Because of the safe call, the function returns null when getParser
 * yields none. CommentListParam returns its constructor values through the linked* properties of
 * IRequestNotifyCommentListParam.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentListParam
import request.param.RequestParam

internal fun NotifyCommentListRequest(
    videoId: String, commentUrl: String,
    commentTrackingParams: String, commentId: String, isRequestMore: Boolean,
) = YtbParserHolder.getParser(YtbParserHolder.instance)?.requestNotifyCommentList(
    CommentListParam(
        "Notifications#comments",
        videoId = videoId, commentUrl = commentUrl,
        commentTrackingParams = commentTrackingParams, commentId = commentId,
        requestMore = isRequestMore
    )
)

private class CommentListParam(
    alias: String, override val videoId: String,
    private val commentUrl: String, private val commentTrackingParams: String,
    private val commentId: String, private var requestMore: Boolean
) : RequestParam(alias),
    IRequestNotifyCommentListParam {
    override val linkedCommentId: String
        get() = commentId
    override val linkedCommentTrackingParams: String
        get() = commentTrackingParams
    override val linkedCommentUrl: String
        get() = commentUrl
    // isRequestMore is the only writable property here. It reads and writes the private
    // requestMore field, so the same object can be reused with the flag changed.
    override var isRequestMore: Boolean
        get() = requestMore
        set(value) {
            requestMore = value
        }

}
