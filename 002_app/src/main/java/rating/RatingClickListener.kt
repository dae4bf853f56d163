package rating

import android.view.View
import app.ui.rating.RatingDetailBinding

class RatingClickListener(@JvmField val host: Host, @JvmField val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The host must be a RatingDetailBinding; any other host throws here.
        val activity = host as RatingDetailBinding? ?: throw NullPointerException()
        // Action 1 reports a positive rating and action 2 a negative one; both mark the view model
        // as rated.
        if (action == 1) {
            activity.viewModel?.let {
                it.rated = true
                it.ratingListener?.onRatingPositive(it.rating.get())
            }
        } else if (action == 2) {
            activity.viewModel?.let {
                it.rated = true
                it.ratingListener?.onRatingNegative(it.rating.get())
            }
        }
    }

    interface Host
}
