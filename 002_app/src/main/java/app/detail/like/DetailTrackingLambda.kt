/*
 * Produces the tracking bundle for a like or dislike action, using module "detail_like" when the
 * click came from like and "detail_dislike" otherwise.
 */
package app.detail.like

import lanvotix.LanvoTixTransmitManager

class DetailTrackingLambda(
    private val isFromLikeClick: Boolean,
    private val likeView: LikeViewBase
) : () -> Any? {
    override fun invoke(): Any? {
        val module = if (isFromLikeClick) "detail_like" else "detail_dislike"
        return LanvoTixTransmitManager.TransmitManagerHelper.createBundle(
            module
        )
    }
}
