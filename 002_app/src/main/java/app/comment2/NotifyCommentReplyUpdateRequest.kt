/*
 * Packs the caller's URL, params, tracking params and new text into an update parameter object and
 * sends it through requestNotifyCommentReplyUpdate. If getParser yields null, no request is made
 * and the call returns null.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyUpdateParam
import request.param.RequestParam

internal fun NotifyCommentReplyUpdateRequest(
    videoUrl: String, isComment: Boolean, updateUrl: String,
    updateParams: String, updateTrackingParams: String,
    updateText: String,
) = YtbParserHolder.getParser(YtbParserHolder.instance)?.requestNotifyCommentReplyUpdate(
    CommentReplyUpdateParam(
        "Notifications#comment_update", videoUrl = videoUrl, comment = isComment,
        updateUrl = updateUrl, updateParams = updateParams,
        updateTrackingParams = updateTrackingParams, updateText = updateText
    )
)

private class CommentReplyUpdateParam(
    alias: String, override var videoUrl: String, private var comment: Boolean,
    override var updateUrl: String, override var updateParams: String,
    override var updateTrackingParams: String, override var updateText: String
) : RequestParam(alias), IRequestNotifyCommentReplyUpdateParam {
    // Backed by the private comment field, which starts as the isComment argument. Unlike the
    // other values, it is not overridden directly in the constructor, so it goes through this
    // accessor.
    override var isComment: Boolean
        get() = comment
        set(value) {
            comment = value
        }

}
