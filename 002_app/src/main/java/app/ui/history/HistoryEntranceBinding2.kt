package app.ui.history

import a1.f
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import bindingcallback.ItemClickListener
import com.ixvonex.extractor.base.R
import com.ixvonex.module.history_impl.page.history_entrance.HistoryEntranceViewModel

open class HistoryEntranceBinding2(bindingComponent: f, root: View) :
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
    override fun a(variableId: Int, variable: Any?): Boolean {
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

    override fun a(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * ReRendering views when data changed
     */
    override fun q() {
        val cache: Long
        // Read and clear the dirty flags under the lock so a flag set concurrently is kept for the
        // next pass.
        synchronized(this) {
            cache = rawCache
            rawCache = 0
        }
        // Only flag 0x2 rebinds the click listener; 0x1, set by a view model change, changes no
        // view here.
        if (cache and 0x2L != 0L) {
            container.setOnClickListener(clickListener)
        }
    }


    init {
        val binds = ViewDataBinding.a(bindingComponent, root, 1, null, null)
        container = binds[0] as LinearLayout
        container.tag = null
        root.setTag(R.id.dataBinding, this)
        // The listener forwards clicks to onItemClick with source id 1.
        clickListener = ItemClickListener(this, 1)
        O()
    }

    override fun J(): Boolean {// HasPendingBindings
        synchronized(this) {
            return if (rawCache != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun O() {
        synchronized(this) {
            // Mark everything dirty so the first pass attaches the click listener.
            rawCache = 0x2
        }
        P()
    }

    // 处理的点监听
    override fun onItemClick(sourceRes: Int, view: View) {
        // A click before a view model is set is ignored.
        val model = historyEntranceViewModel
        if (model != null) {
            model.clickFunction.invoke()
        }
    }

    fun setMViewModel(model: HistoryEntranceViewModel?) {
        historyEntranceViewModel = model
        synchronized(this) {
            // Set the model flag without dropping flags still pending from earlier changes.
            rawCache = rawCache or 0x1L
        }
        // Notify observers of variable 33, the same id handled in a().
        c(33)
        super.P()
    }
}
