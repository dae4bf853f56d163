package app.popup

/**
 * What the rating popup reports: a star count picked, confirmed, the popup closed, or left without
 * a rating.
 */
interface RatingCallback {
    fun onRatingChanged(rating: Float)

    fun onRatingPreview(rating: Float)

    fun onRatingConfirmed(rating: Float)

    fun onRatingDismissed(rating: Float)
}
