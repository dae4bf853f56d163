/*
 * Binds the history entrance view model to a clickable LinearLayout and forwards its clicks to
 * that model. rawCache holds flag bits: 0x1 when a view model is set, and 0x2 from invalidateAll.
 * executeBindings takes and clears these bits and installs the click listener only when 0x2 is
 * present. Clicks pass through ItemClickListener to onItemClick, which calls the model's
 * onEntranceClick.
 */
package app.ui.history

import androidx.databinding.DataBindingComponent
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import app.ui.click2.ItemClickListener
import com.ixvonex.extractor.base.R
import com.ixvonex.module.history_impl.page.history_entrance.HistoryEntranceViewModel

open class HistoryEntranceBinding2(bindingComponent: DataBindingComponent?, root: View) :
    HistoryEntranceBinding(bindingComponent, root, 0), ItemClickListener.ItemClickCallback {
    /**
     * Dirty flags of the pending bindings
     */
    private var rawCache: Long = -1
    private val container: LinearLayout

    private val clickListener: View.OnClickListener

    /**
     * Binding methods
     *
     * @see ViewDataBinding.setVariable
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return when (variableId) {
            // variable id of the view model
            33 -> {
                setMViewModel(variable as HistoryEntranceViewModel?)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * ReRendering views when data changed
     */
    override fun executeBindings() {
        val cache: Long
        // Because the flags are taken and cleared under the lock, a bit set while the views update
        // is kept for the next pass. For example, 0x3 gives a cache of 0x3, and 0x3 and 0x2 is
        // nonzero, so the listener is set; 0x1 alone skips it.
        synchronized(this) {
            cache = rawCache
            rawCache = 0
        }
        if (cache and 0x2L != 0L) {
            container.setOnClickListener(clickListener)
        }
    }


    /**
     * clickListener must be assigned before invalidateAll, because the rebind it requests sets
     * that listener on the container.
     */
    init {
        val binds = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)
        container = binds[0] as LinearLayout
        container.tag = null
        root.setTag(R.id.dataBinding, this)
        clickListener = ItemClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {// HasPendingBindings
        synchronized(this) {
            return if (rawCache != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            rawCache = 0x2
        }
        requestRebind()
    }

    // 处理的点监听
    override fun onItemClick(sourceRes: Int, view: View) {
        val model = mHistoryEntranceViewModel
        // With no view model set, a click does nothing.
        if (model != null) {
            model.onEntranceClick.invoke()
        }
    }

    fun setMViewModel(model: HistoryEntranceViewModel?) {
        mHistoryEntranceViewModel = model
        synchronized(this) {
            rawCache = rawCache or 0x1L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }
}
