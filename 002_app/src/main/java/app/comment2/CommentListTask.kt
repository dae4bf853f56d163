/*
 * Requests a video's comment list through the parser held by ParserHolder, forwarding the sort
 * type and the request-more flag unchanged.
 */
package app.comment2

import com.ixvonex.extractor.base.ytb.model.IComments
import com.ixvonex.extractor.base.ytb.model.param.IRequestCommentListParam
import request.param.RequestParam

class CommentListTask(
    val videoUrl: String,
    val sortType: IComments.ISortType?,
    val isRequestMore: Boolean
) {
    /**
     * Because the parser is reached by a safe call, this evaluates to null and sends nothing when
     * ParserHolder has no parser.
     */
    suspend operator fun invoke() =
        ParserHolder.getParser()?.requestCommentList(
            object : RequestParam("commentList"), IRequestCommentListParam {
                override var url = videoUrl
                override var sortType: IComments.ISortType? = this@CommentListTask.sortType
                override var isRequestMore = this@CommentListTask.isRequestMore
            }
        )
}
