package app.binding.lockscreen

import android.graphics.drawable.AnimationDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.lockscreen2.LockScreenClickListener
import app.ui.loadImage
import app.ui.setImageResourceAttr
import com.ixvonex.module.play_background_impl.lock_screen.LockScreenDialogViewModel
import com.ixvonex.module.play_background_impl.lock_screen.view.LockScreenFramelayout
import free.pure.youtube.advanced.tuber.R
import app.lifecycle2.i0_2

/**
 * Data binding for the lock screen dialog. os holds views by index from the layout scan; 9 is the
 * number of observed fields.
 */
open class LockScreenDialogBinding2 private constructor(
    f: a1.f, view: View, os: Array<Any?>
): LockScreenDialogBinding(
    f, view, 9,
    os[11] as ImageView,
    os[3] as ImageView,
    os[9] as ImageView,
    os[7] as ImageView,
    os[6] as ImageView,
    os[8] as ProgressBar,
    os[12] as TextView,
    os[5] as TextView,
    os[1] as TextView,
    os[2] as TextView,
    os[13] as TextView,
    os[4] as TextView
), LockScreenClickListener.LockScreenActions {
    /**
     * One bit per source: 0x1–0x100 are the nine observed fields, 0x200 the view model, 0x400
     * one-time init. 1024 = 0x400.
     */
    var mDirtyFlags: Long
    val lockScreenFramelayout: LockScreenFramelayout
    val animView: ImageView
    val mCallback2: View.OnClickListener
    val mCallback1: View.OnClickListener
    val mCallback3: View.OnClickListener

    /**
     * Scans 14 views; the three listed in sViewsWithIds get indices 11–13.
     */
    constructor(f: a1.f, view: View) : this(
        f,
        view,
        ViewDataBinding.a(f, view, 14, null, sViewsWithIds)
    )

    /**
     * Tags are cleared so the binding does not mistake layout tags for binding data.
     */
    init {
        mDirtyFlags = -1L
        hintImage.setTag(null)
        lockScreenFramelayout = os[0] as LockScreenFramelayout
        lockScreenFramelayout.setTag(null)
        animView = os[10] as ImageView
        animView.setTag(null)
        hintButton.setTag(null)
        backgroundImage.setTag(null)
        coverImage.setTag(null)
        timeProgress.setTag(null)
        dateTextView.setTag(null)
        titleTextView.setTag(null)
        lockTextView.setTag(null)
        timeTextView.setTag(null)
        // Stores this binding on the root view so it can be found from the view later.
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        // The int id tells the shared listener which view was clicked; it must match the cases
        // handled in LockScreenClickListener.
        mCallback2 = LockScreenClickListener(this, 2)
        mCallback1 = LockScreenClickListener(this, 1)
        mCallback3 = LockScreenClickListener(this, 3)
        // Marks everything dirty so the first rebind applies all values and the one-time setup.
        O()
    }

    override fun O() {
        synchronized(this) {
            // Only 0x400 is set here; the field bits follow when the view model is set and its
            // values are read.
            mDirtyFlags = 1024L
        }
        P()
    }

    override fun J(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    fun setViewModel(viewModel: LockScreenDialogViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // 0x200 is included in every field mask (0x6xx), so a new view model refreshes all
            // fields.
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        // 33 is the binding variable id for the view model, the same id accepted in a().
        c(33)
        super.P()
    }

    /**
     * Returns false for any variable id this layout does not declare.
     */
    override fun a(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (33 == variableId) {
            setViewModel(variable as LockScreenDialogViewModel?)

        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun a(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        // localFieldId is the slot used in q() when registering each observable; slot n maps to
        // dirty bit 1 shl n.
        when (localFieldId) {
            0 -> {
                `object` as i0_2<*>?
                return onModelFieldChange0(fieldId)
            }
            1 -> {
                `object` as i0_2<*>?
                return onModelFieldChange1(fieldId)
            }
            2 -> {
                `object` as i0_2<*>?
                return onModelFieldChange2(fieldId)
            }
            3 -> {
                `object` as i0_2<*>?
                return onModelFieldChange3(fieldId)
            }
            4 -> {
                `object` as i0_2<*>?
                return onModelFieldChange4(fieldId)
            }
            5 -> {
                `object` as i0_2<*>?
                return onModelFieldChange5(fieldId)
            }
            6 -> {
                `object` as i0_2<*>?
                return onModelFieldChange6(fieldId)
            }
            7 -> {
                `object` as ObservableInt?
                return onModelFieldChange7(fieldId)
            }
            8 -> {
                `object` as i0_2<*>?
                return onModelFieldChange8(fieldId)
            }
        }
        return false
    }

    fun onModelFieldChange0(fieldId: Int): Boolean {
        // Only fieldId 0, the whole value, marks the field dirty; other property changes are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onModelFieldChange1(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onModelFieldChange2(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onModelFieldChange3(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onModelFieldChange4(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onModelFieldChange5(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    fun onModelFieldChange6(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    fun onModelFieldChange7(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    fun onModelFieldChange8(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Flags are copied and cleared under the lock so changes arriving during binding mark a fresh
     * rebind instead of being lost.
     */
    override fun q() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var modelLockTextValue: String? = null
        var modelShowHintValue = false
        var modelShowHintVISIBLEModelShowHintValueInt8 = 0
        var modelTimeTextValue: String? = null
        var modelBackgroundResValue = 0
        var modelDateTextValue: String? = null
        var modelShowCoverValue = false
        var modelShowCoverVISIBLEModelShowCoverValueInt8 = 0
        var modelTitleTextValue: String? = null
        var modelHintTextValue: String? = null
        var modelShowTimeValue = false
        var modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueInt8 = 0
        var modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueInt4 = 0
        val viewModel = this.mViewModel
        var modelShowHintObservableField: LiveData<*>? = null
        var modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueModelShowTimeObservableField: LiveData<*>? =
            null
        var modelShowCoverObservableField: LiveData<*>? = null
        var modelLockTextObservableField: LiveData<*>? = null
        var modelBackgroundResObservableInt: ObservableInt? = null
        var modelTimeTextObservableField: LiveData<*>? = null
        var modelDateTextObservableField: LiveData<*>? = null
        var modelTitleTextObservableField: LiveData<*>? = null
        var modelHintTextObservableField: LiveData<*>? = null
        // 0x7ff covers bits 0–10: the nine fields, the view model and init.
        if ((dirtyFlags and 0x7ffL) != 0L) {


            if (dirtyFlags and 0x601L != 0L) {
                if (viewModel != null) {
                    modelLockTextObservableField = viewModel.lockText
                }
                // Registers or replaces the observer in slot 0, even when the field is null, so
                // the old source is dropped.
                a(0, modelLockTextObservableField)
                if (modelLockTextObservableField != null) {
                    modelLockTextValue = modelLockTextObservableField.a() as String?
                }
            }
            if (dirtyFlags and 0x602L != 0L) {
                if (viewModel != null) {
                    modelShowHintObservableField = viewModel.showHint
                }
                a(1, modelShowHintObservableField)
                // A null Boolean becomes false, so hint and cover are hidden until a value
                // arrives.
                modelShowHintValue = ViewDataBinding.a(modelShowHintObservableField?.a() as Boolean?)
                if (dirtyFlags and 0x602L != 0L) {
                    if (modelShowHintValue) {
                        dirtyFlags = dirtyFlags or 0x4000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x2000L
                    }
                }
                modelShowHintVISIBLEModelShowHintValueInt8 = if (modelShowHintValue) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            if (dirtyFlags and 0x604L != 0L) {
                if (viewModel != null) {
                    modelTimeTextObservableField = viewModel.timeText
                }
                a(2, modelTimeTextObservableField)
                if (modelTimeTextObservableField != null) {
                    modelTimeTextValue = modelTimeTextObservableField.a() as String?
                }
            }
            if (dirtyFlags and 0x608L != 0L) {
                if (viewModel != null) {
                    modelShowCoverObservableField = viewModel.showCover
                }
                a(3, modelShowCoverObservableField)
                modelShowCoverValue = ViewDataBinding.a(modelShowCoverObservableField?.a() as Boolean?)
                if (dirtyFlags and 0x608L != 0L) {
                    if (modelShowCoverValue) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
                modelShowCoverVISIBLEModelShowCoverValueInt8 = if (modelShowCoverValue) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            if (dirtyFlags and 0x610L != 0L) {
                if (viewModel != null) {
                    modelTitleTextObservableField = viewModel.titleText
                }
                a(4, modelTitleTextObservableField)
                if (modelTitleTextObservableField != null) {
                    modelTitleTextValue = modelTitleTextObservableField.a() as String?
                }
            }
            if (dirtyFlags and 0x620L != 0L) {
                if (viewModel != null) {
                    modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueModelShowTimeObservableField =
                        viewModel.showTime
                }
                a(5, modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueModelShowTimeObservableField)
                modelShowTimeValue = ViewDataBinding.a(
                    modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueModelShowTimeObservableField?.a() as Boolean?
                )
                if (dirtyFlags and 0x620L != 0L) {
                    if (modelShowTimeValue) {
                        // The high bits only record which branch was taken; no later check reads
                        // them.
                        dirtyFlags = dirtyFlags or 0x10000L or 0x40000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x8000L or 0x20000L
                    }
                }
                modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueInt8 = if (modelShowTimeValue) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // Time shown: progress visible and background invisible; otherwise the reverse.
                // INVISIBLE keeps the background's layout space.
                modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueInt4 = if (modelShowTimeValue) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
            if (dirtyFlags and 0x640L != 0L) {
                if (viewModel != null) {
                    modelDateTextObservableField = viewModel.dateText
                }
                a(6, modelDateTextObservableField)
                if (modelDateTextObservableField != null) {
                    modelDateTextValue = modelDateTextObservableField.a() as String?
                }
            }
            if (dirtyFlags and 0x680L != 0L) {
                if (viewModel != null) {
                    modelBackgroundResObservableInt = viewModel.backgroundRes
                }
                a(7, modelBackgroundResObservableInt)
                if (modelBackgroundResObservableInt != null) {
                    modelBackgroundResValue = modelBackgroundResObservableInt.mValue
                }
            }
            if (dirtyFlags and 0x700L != 0L) {
                if (viewModel != null) {
                    modelHintTextObservableField = viewModel.hintText
                }
                a(8, modelHintTextObservableField)
                if (modelHintTextObservableField != null) {
                    modelHintTextValue = modelHintTextObservableField.a() as String?
                }
            }
        }
        // Hint text is loaded as an image source into hintImage.
        if (dirtyFlags and 0x700L != 0L) {
            loadImage(hintImage, modelHintTextValue, null, null, 0, 0, false)
        }
        if (dirtyFlags and 0x600L != 0L) {
            // Throws if the view model is null when the view model or lock text changes.
            this.lockScreenFramelayout.setOnLockListener(viewModel!!)
        }
        // One-time setup: starts the animation and attaches click listeners once, not on every
        // rebind.
        if (dirtyFlags and 0x400L != 0L) {
            val drawable = ViewDataBinding.b(this.animView, R.drawable.af)
            this.animView.setImageDrawable(drawable)
            (this.animView.drawable as? AnimationDrawable)?.start()
            hintButton.setOnClickListener(mCallback3)
            backgroundImage.setOnClickListener(mCallback2)
            coverImage.setOnClickListener(mCallback1)
        }
        if (dirtyFlags and 0x602L != 0L) {
            hintButton.setVisibility(modelShowHintVISIBLEModelShowHintValueInt8)
        }
        if (dirtyFlags and 0x680L != 0L) {
            setImageResourceAttr(backgroundImage, modelBackgroundResValue)
        }
        if (dirtyFlags and 0x620L != 0L) {
            // Background visibility comes from showTime, not from backgroundRes.
            backgroundImage.setVisibility(modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueInt4)
            timeProgress.setVisibility(modelShowTimeVISIBLEModelShowTimeValueINVISIBLEModelShowTimeValueInt8)
        }
        if (dirtyFlags and 0x608L != 0L) {
            coverImage.setVisibility(modelShowCoverVISIBLEModelShowCoverValueInt8)
        }
        if (dirtyFlags and 0x640L != 0L) {
            j0.a.a(dateTextView, modelDateTextValue)
        }
        if (dirtyFlags and 0x610L != 0L) {
            j0.a.a(titleTextView, modelTitleTextValue)
        }
        if (dirtyFlags and 0x601L != 0L) {
            j0.a.a(lockTextView, modelLockTextValue)
        }
        if (dirtyFlags and 0x604L != 0L) {
            j0.a.a(timeTextView, modelTimeTextValue)
        }
    }

    companion object {

        /**
         * Layout ids of views that carry no binding expressions, mapped to their index in the
         * scanned view array.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.lf, 11)
            sViewsWithIds.put(R.id.z6, 12)
            sViewsWithIds.put(R.id.zo, 13)
        }
    }
}
