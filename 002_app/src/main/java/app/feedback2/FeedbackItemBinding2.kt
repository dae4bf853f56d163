/*
 * Shows a PlatformEntity's icon and label in an image view and a text view, and passes clicks on
 * the root layout to a ClickCallback along with the bound item. Each setter records its input as a
 * bit in dirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the
 * lock, then updates only the views whose inputs changed. The constructor maps all three views and
 * creates the click listener before calling invalidateAll, so the first pass can attach that
 * listener.
 */
package app.feedback2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.listener.PositionClickListener
import com.ixvonex.extractor.base.R
import feedback.model.PlatformEntity
import androidx.databinding.adapters.TextViewBindingAdapter
import app.demo.binding.ClickCallback

public class FeedbackItemBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FeedbackIconBinding(bindingComponent, root, 0, bindings[1] as ImageView),
    PositionClickListener.ItemClickCallback {
    /**
     * Holds the inputs changed since the last pass as bits: 0x1 callback, 0x4 item, 0x8 full
     * rebind. Every access locks this binding, and executeBindings resets it to 0.
     */
    @JvmField
    public var dirtyFlags: Long = -1L

    @JvmField
    public val rootLayout: FrameLayout

    @JvmField
    public val titleView: TextView

    @JvmField
    public val clickListener: View.OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null))

    init {
        imageView.setTag(null)
        rootLayout = bindings[0] as FrameLayout
        rootLayout.setTag(null)
        titleView = bindings[2] as TextView
        titleView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // onItemClick ignores its position argument, so the id given here does not change what a
        // click does.
        clickListener = PositionClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet: Boolean = true
        if (16 == variableId) {
            setObservable(variable as ClickCallback<PlatformEntity>?)
        }
        else if (23 == variableId) {
            variable as Boolean?
        }
        else if (6 == variableId) {
            setItem(variable as PlatformEntity?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item: PlatformEntity? = this.mItem
        var contentDescription: CharSequence? = null
        var iconAttrValueIconHolderIcon: Drawable? = null
        // Mask 0xc means item or full rebind. After only setItem the flags are 0x4, so the views
        // refresh but the listener is not set again. A null item leaves both values null, which
        // clears both the image and the text.
        if ((dirtyFlags and 0xcL) != 0L && item != null) {
            contentDescription = item.label
            iconAttrValueIconHolderIcon = item.icon
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            imageView.setImageDrawable(iconAttrValueIconHolderIcon)
            TextViewBindingAdapter.setText(titleView, contentDescription)
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
    }

    /**
     * The callback sets bit 0x1, which no branch of executeBindings tests, because onItemClick
     * reads the callback only when a click arrives.
     */
    public fun setObservable(itemHolder: ClickCallback<PlatformEntity>?) {
        this.mItemHolder = itemHolder
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    public fun setItem(item: PlatformEntity?) {
        this.mItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    public override fun onItemClick(position: Int, view: View) {
        val holder = this.mItemHolder
        val item = this.mItem
        // Nothing happens when no callback is set, and the item passed along may be null.
        holder?.onItemClick(view, item)
    }
}
