/*
 * Binds the lock-screen view model's live data to the page views and rebinds on change, tracking
 * pending work in a dirty bitmask guarded by the binding's monitor. The constructor maps the 13
 * views, wires the listeners and calls invalidateAll. setViewModel, or setVariable with id 33,
 * marks the view model bit, and onFieldChange marks field bits. executeBindings clears the mask
 * and re-registers the observed fields before copying their values into the views.
 */
package app.binding.lockscreen

import android.graphics.drawable.AnimationDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.lockscreen2.LockScreenClickListener
import app.ui.setImageResourceAttr
import com.ixvonex.module.play_background_impl.lock_screen.LockScreenDialogViewModel
import com.ixvonex.module.play_background_impl.lock_screen.view.LockScreenFramelayout
import free.pure.youtube.advanced.tuber.R

/**
 * Data binding for the lock-screen player page: the view model's time, date, title, lock button and
 * tip texts, the cover, time and tip visibilities and the background picture; the previous,
 * play/pause and next buttons click through LockScreenClickListener (1, 2, 3), the lock button
 * locks the page and the root's swipe reports to the view model. Dirty bits: 1 shl n for the
 * observed field n (0-8), 0x200 the view model.
 */
open class LockScreenDialogBinding2 private constructor(
    component: DataBindingComponent?, view: View, os: Array<Any?>
) : LockScreenDialogBinding(
    component, view, 9,
    os[1] as ImageView,
    os[2] as TextView,
    os[3] as TextView,
    os[4] as TextView,
    os[5] as ImageView,
    os[6] as ImageView,
    os[7] as ImageView,
    os[8] as ImageView,
    os[9] as TextView,
    os[10] as View,
    os[11] as TextView,
    os[12] as ImageView
), LockScreenClickListener.LockScreenActions {
    /**
     * Starts at -1, with all bits set, until init calls invalidateAll, which narrows it to the ten
     * known bits 0x3ff.
     */
    private var dirtyFlags = -1L
    val lockScreenFramelayout: LockScreenFramelayout = os[0] as LockScreenFramelayout

    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, mapBindings(component, view, 13, null, sViewsWithIds)
    )

    init {
        lockScreenFramelayout.tag = null
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        previousButton.setOnClickListener(LockScreenClickListener(this, 1))
        playButton.setOnClickListener(LockScreenClickListener(this, 2))
        nextButton.setOnClickListener(LockScreenClickListener(this, 3))
        // Reads viewModel at click time, so clicks before setViewModel do nothing.
        lockTextView.setOnClickListener { viewModel?.onLock() }
        animView.setImageResource(R.drawable.af)
        (animView.drawable as? AnimationDrawable)?.start()
        invalidateAll()
    }

    override fun invalidateAll() {
        // 0x3ff sets bits 0-9: the nine observed fields plus the view model bit 0x200.
        synchronized(this) { dirtyFlags = 0x3ffL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    fun setViewModel(viewModel: LockScreenDialogViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
        // 33 is the variable id for the view model, matched again in setVariable.
        notifyPropertyChanged(33)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any other id is rejected with false, leaving the state unchanged.
        if (variableId != 33) return false
        setViewModel(variable as LockScreenDialogViewModel?)
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // A change in field 3, for example, ORs in 1 shl 3 = 0x8; returning true asks for a
        // rebind.
        synchronized(this) { dirtyFlags = dirtyFlags or (1L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        // The mask is cleared before values are read, so every pass rebinds all views whichever
        // bits were set; with no view model, nothing is bound or registered.
        synchronized(this) { dirtyFlags = 0L }
        val vm = viewModel ?: return
        text(0, vm.time, timeTextView)
        text(1, vm.date, dateTextView)
        text(2, vm.title, titleTextView)
        text(3, vm.lockButton, lockTextView)
        text(4, vm.tips, hintTextView)
        // One flag drives both the time and the date.
        val showTime = visible(5, vm.showTime)
        timeTextView.visibility = showTime
        dateTextView.visibility = showTime
        coverImage.visibility = visible(6, vm.showCover)
        hintButton.visibility = visible(7, vm.showTips)
        // coverRes is registered as an observable field, not live data; its int picks the
        // background drawable.
        updateRegistration(8, vm.coverRes)
        setImageResourceAttr(backgroundImage, vm.coverRes.get())
        // The view model is handed to the root as its lock listener on every bind.
        lockScreenFramelayout.setOnLockListener(vm)
    }

    private fun text(fieldId: Int, value: LiveData<String>, view: TextView) {
        updateLiveDataRegistration(fieldId, value)
        // A null value leaves the text empty.
        view.text = value.value
    }

    /**
     * Null or false live data hides the view with GONE, not INVISIBLE.
     */
    private fun visible(fieldId: Int, value: LiveData<Boolean>): Int {
        updateLiveDataRegistration(fieldId, value)
        return if (value.value == true) View.VISIBLE else View.GONE
    }

    companion object {
        /** The page's views by id, mapped to their index in the scanned view array. */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.lf, 1)
            put(R.id.lock_time, 2)
            put(R.id.lock_date, 3)
            put(R.id.zo, 4)
            put(R.id.lock_cover, 5)
            put(R.id.lock_previous, 6)
            put(R.id.lock_play, 7)
            put(R.id.lock_next, 8)
            put(R.id.lock_button, 9)
            put(R.id.lock_hint, 10)
            put(R.id.z6, 11)
            put(R.id.lock_hint_anim, 12)
        }
    }
}
