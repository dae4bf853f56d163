/*
 * Reacts to each change of the dialog's rating value by updating the shared RatingViewModel's
 * positivity flag and colors. Once a value of five or more appears, it sets rated. It then
 * forwards the value as a preview.
 */
package app.rating

import androidx.databinding.Observable
import androidx.databinding.ObservableFloat
import free.pure.youtube.advanced.tuber.R

class RatingChangeCallback(private val viewModel: RatingViewModel) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        (sender as ObservableFloat).let {
            // Any value above zero, such as 0.5F, counts as positive, while 0F goes back to the
            // same colors the dialog sets on reset.
            if (it.get() > 0F) {
                viewModel.isRatingPositive.set(true)
                viewModel.primaryColor.set(R.color.bw)
                viewModel.textColor.set(R.color.by)
            } else {
                viewModel.isRatingPositive.set(false)
                viewModel.primaryColor.set(R.color.bv)
                viewModel.textColor.set(R.color.bx)
            }
            if (it.get() >= 5F) viewModel.rated = true
            viewModel.ratingListener?.onRatingPreview(it.get())
        }
    }
}
