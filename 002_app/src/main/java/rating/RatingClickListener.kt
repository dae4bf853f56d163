package rating

import android.view.View
import app.ui.rating.RatingDetailBinding

class RatingClickListener(@JvmField val host: Host, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The host must be a RatingDetailBinding; any other host throws here.
        val activity = host as RatingDetailBinding? ?: throw NullPointerException()
        // Action 1 confirms the rating and action 2 dismisses the popup; both mark the view model
        // as rated.
        if (action == 1) {
            activity.viewModel?.let {
                it.rated = true
                it.ratingListener?.onRatingConfirmed(it.rating.get())
            }
        } else if (action == 2) {
            activity.viewModel?.let {
                it.rated = true
                it.ratingListener?.onRatingDismissed(it.rating.get())
            }
        }
    }

    interface Host
}
