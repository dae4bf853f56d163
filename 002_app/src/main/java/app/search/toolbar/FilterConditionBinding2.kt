/*
 * Binds a filter condition view model to a label and a flexbox of tag items. Setters and LiveData
 * callbacks OR bits into dirtyFlags under a lock and request a rebind, and executeBindings takes
 * those bits, clears them and updates only the views they cover. Bit 1 tracks selectedSet, bit 2
 * optionList, bit 8 the model, bit 16 the index, bit 32 the layout listener and bit 64 a full
 * invalidation.
 */
package app.search.toolbar

import androidx.databinding.DataBindingComponent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.fragment.BindingAdapters
import app.binding4.bindFlexboxItems
import app.ui.setFormattedText
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.extractor.base.R
import com.ixvonex.module.search_impl.search.filter.condition.FilterConditionViewModel
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.demo.binding.BindableItem
import kotlin.math.max

open class FilterConditionBinding2(bindingComponent: DataBindingComponent?, root: View) :
    FilterConditionBinding(bindingComponent, root, 2) {
    val container: LinearLayout
    /**
     * Starts with all bits set, and init then replaces it with 64 through invalidateAll.
     */
    private var dirtyFlags: Long = -1
    val label: TextView
    val tagsLayout: FlexboxLayout

    init {
        // Looks up the three views of the root in the order container, label, tagsLayout, then
        // clears their tags.
        val bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
        container = bindings[0] as LinearLayout
        container.setTag(null)
        label = bindings[1] as TextView
        label.setTag(null)
        tagsLayout = bindings[2] as FlexboxLayout
        tagsLayout.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 64 lies inside both masks 72 and 123, so it
            // alone triggers every update, width included.
            dirtyFlags = 64
        }
        requestRebind()
    }

    /**
     * Bit 8 falls under masks 72 and 123, so a new model refreshes both the label text and the
     * tags.
     */
    public fun setModel(model: FilterConditionViewModel?) {
        this.viewModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * Bit 32 is only under mask 123, so a new listener rebinds the tags but leaves the label
     * alone.
     */
    public fun setLayoutListener(layoutListener: Function1<FlexboxLayout.LayoutParams, Unit>?) {
        this.layoutParamsUpdater = layoutListener
        synchronized(this) {
            dirtyFlags = dirtyFlags or 32
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    public fun setIndex(index: Int?) {
        this.position = index
        synchronized(this) {
            dirtyFlags = dirtyFlags or 16
        }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    /**
     * Routes each listed variable id to its setter and returns false for ids not listed.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (10 == variableId) {
            variable as FragmentManager?
        } else if (33 == variableId) {
            setModel(variable as FilterConditionViewModel?)
        } else if (17 == variableId) {
            setIndex(variable as Int?)
        } else if (4 == variableId) {
            setLayoutListener(variable as Function1<FlexboxLayout.LayoutParams, Unit>?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Local id 0 is the LiveData registered from selectedSet, and local id 1 is the one from
     * optionList; other ids return false.
     */
    override fun onFieldChange(localFieldId: Int, Observer: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                Observer as MutableLiveData<*>?
                return onChangeChosenLive(fieldId)
            }
            1 -> {
                Observer as MutableLiveData<*>?
                return onChangeSelectedLive(fieldId)
            }
        }
        return false
    }

    private fun onChangeChosenLive(fieldId: Int): Boolean {
        // Only fieldId 0 marks the bit, and returning true reports that the binding is now dirty.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    private fun onChangeSelectedLive(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps any bit set during binding
            // for the next pass.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val model = this.viewModel
        val token = this.position
        val listener = this.layoutParamsUpdater
        // Mask 123 covers bits 1, 2, 8, 16, 32 and 64, so every bit this class sets leads to a tag
        // rebind.
        val value = dirtyFlags and 123L != 0L
        var index = 0
        var observableValue: Set<*>? = null
        var createData: List<*>? = null
        var positionValue = 0
        if (value) {
            // Mask 72 is bits 8 and 64, and a null model or filterType gives resource id 0.
            if (dirtyFlags and 72L != 0L) {
                index = model?.filterType?.textRes ?: 0
            } else {
                index = 0
            }
            val chosenLive = model?.selectedSet
            val selectedLive = model?.optionList
            // Registering on every pass follows the current model's LiveData; a null model passes
            // null, which clears the registration.
            updateLiveDataRegistration(0, chosenLive)
            updateLiveDataRegistration(1, selectedLive)
            positionValue = safeUnbox(token)
            observableValue = chosenLive?.value
            createData = selectedLive?.value
        } else {
            index = 0
        }
        if (dirtyFlags and 72L != 0L) {
            setFormattedText(this.label, index, 0)
        }
        if (value) {
            bindFlexboxItems(
                this.tagsLayout,
                createData as List<BindableItem>?,
                observableValue as Set<BindableItem>?,
                model,
                positionValue,
                listener,
                null
            )
        }
        // Only a full invalidation sets the width: dpToPx of 126 times max(2f, 1f), which is 2,
        // truncated to Int.
        if (dirtyFlags and 64L != 0L) {
            val layoutParams = this.tagsLayout.getLayoutParams()
            layoutParams.width = (BindingAdapters.dpToPx(
                this.tagsLayout.getContext(),
                126.0f
            ) * max(2f, 1f)).toInt()
            this.tagsLayout.setLayoutParams(layoutParams)
        }
    }

}
