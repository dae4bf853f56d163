/*
 * Builds a comment dislike request from the comment's dislikeAction and hands it to the parser
 * held by ParserHolder, with currentDisliked passed as isDisliked.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.ICommentItem
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentDislikeParam
import request.param.RequestParam

/**
 * Both sets of values go into one request: the default URL, action and tracking values fill the
 * dislike fields, and the toggled ones fill the remove-dislike fields.
 */
class DislikeTask(val iCommentItem: ICommentItem, val currentDisliked: Boolean) {
    /**
     * Evaluates to null and sends nothing when ParserHolder has no parser.
     */
    suspend operator fun invoke() =
        ParserHolder.getParser()?.requestCommentDislike(
            object : RequestParam("comment_dislike"), IRequestCommentDislikeParam {
                override var videoUrl = iCommentItem.videoUrl
                override var isDisliked = currentDisliked
                override var dislikeUrl = iCommentItem.dislikeAction.defaultUrl
                override var dislikeParam = iCommentItem.dislikeAction.defaultAction
                override var dislikeTrackingParams =
                    iCommentItem.dislikeAction.defaultTrackingParams
                override var removeDislikeUrl = iCommentItem.dislikeAction.toggledUrl
                override var removeDislikeParam = iCommentItem.dislikeAction.toggledAction
                override var removeDislikeTrackingParams =
                    iCommentItem.dislikeAction.toggledTrackingParams
            }
        )
}
