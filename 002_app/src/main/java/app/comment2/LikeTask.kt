/*
 * Mirrors DislikeTask for likes: it copies the comment's likeAction into a request object tagged
 * comment_like and passes it to the parser held by ParserHolder.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentLikeParam
import request.param.RequestParam

/**
 * currentLiked becomes isLiked, while the default and toggled values fill the like and remove-like
 * fields of the same request.
 */
class LikeTask(val iCommentItem: ICommentItem, val currentLiked: Boolean) {
    /**
     * Evaluates to null when ParserHolder has no parser.
     */
    suspend operator fun invoke() =
        ParserHolder.getParser()?.requestCommentLike(
            object : RequestParam("comment_like"), IRequestCommentLikeParam {
                override var videoUrl = iCommentItem.videoUrl
                override var isLiked = currentLiked
                override var likeUrl = iCommentItem.likeAction.defaultUrl
                override var likeParam = iCommentItem.likeAction.defaultAction
                override var likeTrackingParams = iCommentItem.likeAction.defaultTrackingParams
                override var removeLikeUrl = iCommentItem.likeAction.toggledUrl
                override var removeLikeParam = iCommentItem.likeAction.toggledAction
                override var removeLikeTrackingParams = iCommentItem.likeAction.toggledTrackingParams
            }
        )
}
