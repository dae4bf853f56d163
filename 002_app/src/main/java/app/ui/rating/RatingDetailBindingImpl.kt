/*
 * Keeps the rating popup in step with a RatingViewModel: the title LiveData and the rating
 * observable are watched as fields 0 and 1, and the bar writes user picks back to the rating.
 * executeBindings runs only the sections whose mask hits the dirty bits, and sets the listeners
 * once on the first bind.
 */
package app.ui.rating

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.rating.RatingViewModel
import com.ixvonex.extractor.base.R
import rating.RatingClickListener

/**
 * Binds the rating popup (b4): its title, the stars both ways, and the rate (action 1) and later
 * (action 2) buttons. Dirty bits: 1 title, 2 stars, 4 view model, 8 the first bind.
 */
class RatingDetailBindingImpl private constructor(f: DataBindingComponent?, view: View, os: Array<Any?>) :
    RatingDetailBinding(f, view, 2, os[1] as Button, os[2] as Button, os[0] as ConstraintLayout,
        os[3] as ImageView, os[4] as RatingBar, os[5] as TextView),
    RatingClickListener.Host {

    constructor(f: DataBindingComponent?, view: View) : this(f, view, ViewDataBinding.mapBindings(f, view, 6, null, null))

    private var dirtyFlags = -1L

    init {
        rootLayout.tag = null
        firstButton.tag = null
        secondButton.tag = null
        ratingBar.tag = null
        titleText.tag = null
        (os[3] as View).tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 8L }
        requestRebind()
    }

    fun setViewModel(viewModel: RatingViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 33) return false
        setViewModel(variable as RatingViewModel?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Any field id counts; slot 0 marks bit 1 and slot 1 bit 2.
        if (localFieldId > 1) return false
        synchronized(this) { dirtyFlags = dirtyFlags or (if (localFieldId == 0) 1L else 2L) }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val model = viewModel
        // 13 is first bind, view model or title: a title change alone leaves 1, and 1 & 14 is 0,
        // so the stars are not touched.
        if (flags and 13L != 0L) {
            updateLiveDataRegistration(0, model?.title)
            TextViewBindingAdapter.setText(titleText, model?.title?.value)
        }
        if (flags and 14L != 0L) {
            updateRegistration(1, model?.rating)
            // With no view model or rating the bar shows 0 stars.
            val stars = model?.rating?.get() ?: 0F
            // Skips an equal value, leaving the bar as it is.
            if (ratingBar.rating != stars) ratingBar.rating = stars
        }
        // The listeners read viewModel when they fire, so they are set once on the first bind and
        // still follow a later view model; the bar's own programmatic sets report fromUser false
        // and are not written back.
        if (flags and 8L != 0L) {
            // Stars picked by the user go to the view model, whose callback previews them.
            ratingBar.setOnRatingBarChangeListener { _, stars, fromUser ->
                if (fromUser) viewModel?.rating?.set(stars)
            }
            firstButton.setOnClickListener(RatingClickListener(this, 1))
            secondButton.setOnClickListener(RatingClickListener(this, 2))
        }
    }
}
