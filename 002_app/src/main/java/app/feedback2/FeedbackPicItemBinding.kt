/*
 * Shows one feedback picture slot: an image that loads the item's URI, a pick button visible while
 * no picture is set, and a clear button visible once one is. Setters for position, view model and
 * item each mark a bit in dirtyFlags and request a rebind, and executeBindings consumes those bits
 * under the lock. Taps on the image and on the clear button reach onItemClick, which acts on the
 * view model at the bound position unless the view model is showing an error.
 */
package app.feedback2

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.databinding.base.ImageLoader.loadImage
import app.listener.PositionClickListener
import com.ixvonex.extractor.base.R
import com.ixvonex.module.feedback_impl.page.dialog.FeedbackSubmitViewModel
import feedback.model.FeedbackPicEntity

public class FeedbackPicItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FeedbackSubmitItemBinding(bindingComponent, root, 0, bindings[1] as AppCompatImageView),
    PositionClickListener.ItemClickCallback {
    /**
     * Holds the inputs changed since the last pass as bits: 0x1 position, 0x2 view model, 0x4
     * item, 0x8 full rebind. Only 0x4 and 0x8 change views; position and view model are read at
     * click time.
     */
    @JvmField
    public var dirtyFlags: Long = -1L

    @JvmField
    public val rootLayout: ConstraintLayout

    @JvmField
    public val pickButton: AppCompatImageView

    @JvmField
    public val clearButton: AppCompatImageView

    @JvmField
    public val pickClickListener: View.OnClickListener

    @JvmField
    public val clearClickListener: View.OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

    init {
        addImage.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        pickButton = bindings[2] as AppCompatImageView
        pickButton.setTag(null)
        clearButton = bindings[3] as AppCompatImageView
        clearButton.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // onItemClick branches on position values 1 and 2, which match these two ids. Id 1 is
        // attached to the image itself and id 2 to the clear button.
        pickClickListener = PositionClickListener(this, 1)
        clearClickListener = PositionClickListener(this, 2)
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
        if (25 == variableId) {
            // The non-null cast means a null value for id 25 throws.
            setPosition(variable as Int)
        }
        else if (33 == variableId) {
            setViewModel(variable as FeedbackSubmitViewModel?)
        }
        else if (6 == variableId) {
            setItem(variable as FeedbackPicEntity?)
        }
        else {
            variableSet = false
        }
        return variableSet
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val item = this.mItem
        var picUri: String? = null
        var pickVisibility = View.VISIBLE
        var clearVisibility = View.VISIBLE
        if ((dirtyFlags and 0xcL) != 0L) {
            // A null item gives a null URI, which TextUtils.isEmpty treats as empty, the same as
            // an empty string.
            picUri = item?.uri
            val empty = TextUtils.isEmpty(picUri)
            dirtyFlags = dirtyFlags or (if (empty) 0x20L or 0x80L else 0x10L or 0x40L)
            // the clear button is shown only once a picture is set, the pick button only while none is
            clearVisibility = if (empty) View.GONE else View.VISIBLE
            if (!empty) {
                pickVisibility = View.GONE
            }
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            // With no URI, the drawable is cleared so the image never keeps an older picture.
            // Otherwise the string is parsed and loaded into the image.
            if (TextUtils.isEmpty(picUri)) {
                addImage.setImageDrawable(null)
            } else {
                loadImage(Uri.parse(picUri), addImage, 2)
            }
            pickButton.visibility = pickVisibility
            clearButton.visibility = clearVisibility
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            addImage.setOnClickListener(pickClickListener)
            clearButton.setOnClickListener(clearClickListener)
        }
    }

    public override fun setViewModel(viewModel: FeedbackSubmitViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    public override fun setItem(item: FeedbackPicEntity?) {
        this.mItem = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    public override fun setPosition(position: Int) {
        this.mPosition = position
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(25)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Both branches do nothing when no view model is set or when showError holds true. A null
     * showError value does not block the action. For the clear branch, mPosition must be a valid
     * index into fields.
     */
    public override fun onItemClick(position: Int, view: View) {
        when (position) {
            2 -> {
                val viewModel = this.mViewModel
                val position = this.mPosition
                if (viewModel != null) {
                    if (viewModel.showError.value != true) {
                        // Clearing replaces the slot's value with a new FeedbackPicEntity rather
                        // than null.
                        viewModel.fields[position].value = FeedbackPicEntity()
                    }
                }
            }
            1 -> {
                val viewModel = this.mViewModel
                val position = this.mPosition
                if (viewModel != null) {
                    if (viewModel.showError.value != true) {
                        // Picking stores the tapped slot in selectedCount before calling onSubmit,
                        // so the handler can read it. When onSubmit is null, only the index is
                        // stored.
                        viewModel.selectedCount = position
                        viewModel.onSubmit?.invoke()
                    }
                }
            }
        }
    }
}
