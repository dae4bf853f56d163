package app.review2

import android.content.Context
import app.action.ActionLinks
import rate.ReviewCallback

/**
 * Where a rating leads: the feedback page, or the store page the review config names.
 */
interface ReviewActionHandler {
    fun showFeedback(context: Context, scene: String)

    fun handleReviewAction(context: Context, iReviewActionConf: ActionLinks, callback: ReviewCallback?): Boolean
}
