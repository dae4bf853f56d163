package app.binding.me

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import ui.listener.ClickListeners as OnClickCallback
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.module.me_impl.me.MeViewModel
import me.IMeItemEvent
import app.binding4.bindFlexboxItems
import app.demo.binding.BindableItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.binding3.IconPairBindingBase
import app.ui.showFragment

internal class MeBinding private constructor(
    f: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : MeFragmentBinding(f, view, 2, bindings[1] as FrameLayout), OnClickCallback.Listener {
    // 0x1 fragment class, 0x2 menu items, 0x4 page state, 0x8 view model,
    // 0x10 span count, 0x20 layout params updater, 0x40 initial bind
    var dirtyFlags: Long = -1L
    val toolBar: IconPairBindingBase?
    val container6: LinearLayout
    val flexLayout: FlexboxLayout
    val titleView: TextView
    val clickListener: View.OnClickListener

    constructor(f: DataBindingComponent?, view: View) : this(f, view, bindingsOf(f, view))

    override fun hasPendingBindings(): Boolean {
        // Pending work counts if this binding or the included tool bar still has unapplied
        // changes.
        synchronized(this) { if (dirtyFlags != 0L) { return true } }
        return if (toolBar!!.hasPendingBindings()) {
            true
        } else false
    }

    override fun invalidateAll() {
        // 64 is the initial-bind bit 0x40; it replaces all other bits because the initial bind
        // already makes every mask in executeBindings match.
        synchronized(this) { dirtyFlags = 64 }
        toolBar!!.invalidateAll()
        requestRebind()
    }

    /**
     * Clicks are forwarded only once a view model is set; before that they are dropped.
     */
    override fun onItemClick(i: Int, view: View) {
        val meViewModel = viewModel
        if (meViewModel != null) {
            IMeItemEvent.getInstance().onItemShow(view)
        }
    }

    fun setViewModel(meViewModel: MeViewModel?) {
        viewModel = meViewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8 }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    fun setUiState(fragmentItem: FragmentManager?) {
        fragmentManager = fragmentItem
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4 }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        toolBar!!.setLifecycleOwner(owner)
    }

    fun setLayoutConfig(function1: ((FlexboxLayout.LayoutParams) -> Unit)?) {
        layoutParamsUpdater = function1
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20 }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Returns false for any variable id this layout does not declare, so the caller can tell that
     * the value was not applied.
     */
    override fun setVariable(i: Int, obj: Any?): Boolean {
        var z = true
        if (10 == i) {
            setUiState(obj as FragmentManager?)
        } else if (33 == i) {
            setViewModel(obj as MeViewModel?)
        } else if (17 == i) {
            setIndex(obj as Int?)
        } else if (4 == i) {
            setLayoutConfig(obj as ((FlexboxLayout.LayoutParams) -> Unit)?)
        } else {
            z = false
        }
        return z
    }

    /**
     * Slot 0 watches the fragment class live data and slot 1 the menu items, matching the
     * registration indexes used in executeBindings.
     */
    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        return when (i) {
            0 -> onTextChanged(i2)
            1 -> onViewModelChanged(i2)
            else -> false
        }
    }

    fun setIndex(integer: Int?) {
        spanCount = integer
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10 }
        notifyPropertyChanged(17)
        super.requestRebind()
    }

    fun onViewModelChanged(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
                return true
            }
        }
        return false
    }

    fun onTextChanged(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var j: Long
        var ao: List<*>? = null
        var j1: Long
        var value: Class<out Fragment>?
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0
        }
        val fragmentItem = fragmentManager
        val viewModel = viewModel
        val index = spanCount
        val function1 = layoutParamsUpdater
        // Any dirty bit forces the live data reads below; 0x4d covers fragment class, page state,
        // view model and initial bind, so the fragment is re-shown whenever any of them changes.
        if ((j and 0x7f) != 0L) {
            value = if ((j and 0x4d) != 0L) {
                val fragmentClass = viewModel?.fragmentClass
                updateLiveDataRegistration(0, fragmentClass)
                fragmentClass?.value
            } else {
                null
            }
            // Menu items are re-read on 0x7a: menu items, view model, span count, layout params
            // updater or initial bind, because the flexbox rebuild below needs the current list.
            if (j and 0x7a != 0L) {
                val menuItems = viewModel?.menuItems
                updateLiveDataRegistration(1, menuItems)
                ao = menuItems?.value as List<*>?
            }
        } else {
            value = null
        }
        // The same 0x7a mask also gates the span-count unbox and the flexbox rebuild, so a null
        // span count becomes 0 only when that rebuild happens.
        j1 = j and 0x7a
        val i = if (j1 != 0L) ViewDataBinding.safeUnbox(index) else 0
        if (j and 0x4d != 0L) {
            showFragment(
                container,
                fragmentItem,
                value,
                null,
                true,
                false,
                null,
                false,
                0
            )
        }
        // The tool bar takes the view model only when the view model changes (0x8) or on the
        // initial bind (0x40).
        if (0x48L and j != 0L) {
            toolBar!!.setItem(viewModel)
        }
        if (j1 != 0L) {
            @Suppress("UNCHECKED_CAST")
            bindFlexboxItems(
                flexLayout, ao as List<BindableItem>?, null, viewModel, i, function1, null
            )
        }
        // The click listener is attached once, on the initial bind only, because the listener
        // object never changes.
        if (0x40L and j != 0L) {
            titleView.setOnClickListener(clickListener)
        }
        // The included tool bar is flushed on every pass, even when none of this binding's bits
        // were set, so its own pending changes are not left behind.
        executeBindingsOn(toolBar!!)
    }

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(5)
        private val SPARSE_INDEXES: SparseIntArray? = null
        private fun bindingsOf(f: DataBindingComponent?, view: View): Array<Any?> {
            return ViewDataBinding.mapBindings(f, view, 5, INCLUDES, SPARSE_INDEXES)
        }

        init {
            INCLUDES.setIncludes(
                0,
                arrayOf("layout_tool_bar"),
                intArrayOf(4),
                intArrayOf(com.ixvonex.extractor.host.nongp.R.layout.layout_tool_bar)
            )
        }
    }

    init {
        val objectArray = bindings
        container.setTag(null)
        // Index 4 is the included tool bar layout, as set in INCLUDES; it is registered as a
        // contained binding so lifecycle and invalidation reach it.
        toolBar = objectArray[4] as IconPairBindingBase?
        setContainedBinding(toolBar)
        container6 = objectArray[0] as LinearLayout
        container6.setTag(null)
        flexLayout = objectArray[2] as FlexboxLayout
        flexLayout.setTag(null)
        titleView = objectArray[3] as TextView
        titleView.setTag(null)
        // The view is tagged with this binding so that later lookups on the root view return this
        // instance.
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        clickListener = OnClickCallback(this, 1)
        // The last step of construction schedules the first full bind.
        invalidateAll()
    }
}
