/*
 * Holds the rating dialog's observable state: the current rating, the positivity flag, the colors,
 * the background attribute and the title. It also holds the listener and change callback that
 * RatingDialog wires up while it is showing.
 */
package app.rating

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.popup.RatingCallback
import free.pure.youtube.advanced.tuber.R

class RatingViewModel: ViewModel() {

    internal var ratingListener: RatingCallback? = null

    /**
     * Must be assigned before use, and RatingDialog sets it when it obtains this view model.
     */
    internal lateinit var rating: ObservableFloat

    internal val isRatingPositive: ObservableBoolean = ObservableBoolean(false)

    internal var rated: Boolean = false

    internal val primaryColor = ObservableInt(R.color.bv)

    internal val textColor = ObservableInt(R.color.bx)

    internal val dialogBackground = ObservableInt(com.ixvonex.extractor.host.nongp.R.attr.colorDialogBackground)

    internal val title = MutableLiveData<String>()

    internal val changeCallback = RatingChangeCallback(this)

}
