/*
 * Binds one list row to a PlatformBean, showing its drawable and label and forwarding row clicks
 * to a click handler. Setters record what changed as bits in dirtyFlags and request a rebind.
 * executeBindings takes those bits and then updates only the views they cover.
 */
package app.ui.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ItemClickListener
import androidx.databinding.DataBindingComponent
import app.binding.handler.ItemClickListener as ItemClickHandler
import platform.PlatformBean
import com.ixvonex.extractor.base.R

/**
 * The array from mapBindings holds the root LinearLayout at index 0, the icon ImageView at 1 and
 * the title TextView at 2.
 */
open class ItemBinding2 private constructor(f: DataBindingComponent?, view: View, os: Array<Any?>) :
    ListItemBinding(f, view, 0, os[1] as ImageView), ItemClickListener.Callback {

    constructor(f: DataBindingComponent?, view: View) : this(
        f, view, ViewDataBinding.mapBindings(
            f, view, 3,
            null, null
        )
    )

    /**
     * Bit 1 means the item changed, bit 2 the handler changed, and bit 8 a full rebind. The value
     * starts at -1 (all bits set) until invalidateAll in init sets it to 8.
     */
    private var dirtyFlags = -1L

    private val rootLayout : LinearLayout = os[0] as LinearLayout

    private val titleView: TextView = os[2] as TextView

    private val clickListener : View.OnClickListener

    init {
        this.iconView.setTag(null)
        this.rootLayout.setTag(null)
        this.titleView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // The listener calls back onItemClicked on this binding with source id 1.
        clickListener = ItemClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    final override fun onItemClicked(sourceId: Int, view: View) {
        // A click on the row is forwarded with the current item, doing nothing when no handler is
        // set.
        itemList?.onItemClick(view, item)
    }

    fun setItem(item: PlatformBean?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        // 14 is the same property id that setVariable routes to setItem.
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    fun setClickHandler(handler: ItemClickHandler<PlatformBean>?) {
        this.itemList = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when {
            14 == variableId -> {
                setItem(variable as PlatformBean?)
            }
            16 == variableId -> {
                setClickHandler(variable as ItemClickHandler<PlatformBean>?)
            }
            25 == variableId -> {
                // Id 25 is reported as handled, with its value only cast to Int.
                variable as Int
            }
            else -> return false
        }
        return true
    }

    override fun onFieldChange(fieldId: Int, obj: Any?, fieldMode: Int): Boolean {
        when (fieldId) {
            else -> return false
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running during this
            // pass marks bits for the next pass rather than losing them.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val itemTitle: CharSequence?
        val drawable: Drawable?
        val item = item


        // Mask 9 is the item bit 1 plus the full-rebind bit 8. After setItem the flags are 1, and
        // 1 and 9 = 1, so the icon and title are refreshed. A null item clears both.
        if (dirtyFlags and 9L != 0L && item != null) {
            itemTitle = item.label
            drawable = item.drawable
        } else {
            drawable = null
            itemTitle = null
        }

        if (dirtyFlags and 9L != 0L) {
            iconView.setImageDrawable(drawable)
            TextViewBindingAdapter.setText(this.titleView, itemTitle)
        }

        // The listener is attached only on a full rebind. A change of handler (bit 2) needs no
        // view work because onItemClicked reads itemList when the click happens.
        if (dirtyFlags and 8L != 0L) {
            rootLayout.setOnClickListener(clickListener)

        }
    }

}
