/*
 * Binds a bottom-sheet share layout with two included child bindings, one for the tabs and one for
 * the banner. Setting the view model re-attaches the sheet behavior and hands the model to both
 * children. Setting the fragment manager passes it to the tabs binding. Each pass of
 * executeBindings ends by running the children's own bindings.
 */
package app.ui.binding

import adblock.share.SheetHiddenCallback
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.binding2.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonex.module.share_impl.scene.adblock.AdblockShareViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * The mapped array holds the CoordinatorLayout at index 0, the ConstraintLayout at 1, the tabs and
 * banner bindings at 2 and 3, and the TextView with id yw at 4.
 */
open class ShareSheetBinding private constructor(
    f1: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : AdblockShareBinding(
    f1, view, 0, os[1] as ConstraintLayout, os[4] as TextView
), ItemClickListener.Callback {

    constructor(f1: DataBindingComponent?, view: View) : this(
        f1, view, ViewDataBinding.mapBindings(
            f1,
            view, 5, sIncludes, sViewsWithIds
        )
    )

    /**
     * Bit 1 means the model changed, bit 2 the fragment manager changed, and bit 4 a full rebind.
     */
    private var dirtyFlags = -1L

    private val rootLayout2 : CoordinatorLayout = os[0] as CoordinatorLayout

    private val sharePagesBinding : TabsBinding = os[2] as TabsBinding

    private val shareBannerBinding : ItemBinding = os[3] as ItemBinding

    private val clickListener : android.view.View.OnClickListener

    init {
        root.setTag(null)
        rootLayout2.setTag(null)
        setContainedBinding(sharePagesBinding)
        setContainedBinding(shareBannerBinding)
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        this.clickListener = ItemClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // The binding still counts as pending when its own flags are clear but either included
        // binding has work left.
        return sharePagesBinding.hasPendingBindings() || shareBannerBinding.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        // A full rebind invalidates the children too, so their views are redrawn along with this
        // one.
        sharePagesBinding.invalidateAll()
        shareBannerBinding.invalidateAll()
        requestRebind()
    }

    final override fun onItemClicked(sourceId: Int, view: View) {
        // A tap on the coordinator root posts true to the model's dismiss event. It does nothing
        // when no model is set.
        viewModel?.dismissEvent()?.setValue(true)
    }

    fun setModel(x: AdblockShareViewModel?) {
        this.viewModel = x
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    fun setFragmentManager(h: FragmentManager?) {
        handler = h
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * The children get the same lifecycle owner so that their LiveData observation follows it.
     */
    override fun setLifecycleOwner(l: LifecycleOwner?) {
        super.setLifecycleOwner(l)
        sharePagesBinding.setLifecycleOwner(l)
        shareBannerBinding.setLifecycleOwner(l)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when {
            33 == variableId -> {
                setModel(variable as AdblockShareViewModel?)
            }
            10 == variableId -> {
                setFragmentManager(variable as FragmentManager?)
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
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val model = viewModel
        val handler2 = handler

        // Mask 5 is model bit 1 plus full bit 4, and mask 6 is fragment-manager bit 2 plus full
        // bit 4. After only setFragmentManager the flags are 2: 2 and 5 = 0 and 2 and 6 = 2, so
        // only the tabs handler is updated.
        val dirtyFlags2 = dirtyFlags and 5
        val dirtyFlags1 = dirtyFlags and 6

        if (dirtyFlags and 4L != 0L) {
            rootLayout2.setOnClickListener(clickListener)
            sharePagesBinding.setSelectable(true)
        }

        if (0L != dirtyFlags2) {
            // BottomSheetBehavior.from throws IllegalArgumentException unless root is a
            // CoordinatorLayout child whose layout params carry a BottomSheetBehavior.
            BottomSheetBehavior.from(root).apply {
                // drops every callback registered on the sheet before
                setBottomSheetCallback(null)
                model?.bindBehavior(this)
                // The new hidden-callback captures the current model, which may be null.
                addBottomSheetCallback(SheetHiddenCallback(model))
            }

            sharePagesBinding.setTabsModel(model)
            shareBannerBinding.setItem(model)
        }

        if (0L != dirtyFlags1) {
            sharePagesBinding.setHandler(handler2)
        }

        // The children run their pending bindings here, after the values set above, so they see
        // the new model and handler in the same pass.
        executeBindingsOn(sharePagesBinding)
        executeBindingsOn(shareBannerBinding)
    }

    companion object {

        /**
         * Five slots match the five mapped views. The two included layouts sit inside view 1 and
         * fill slots 2 and 3.
         */
        private val sIncludes = ViewDataBinding.IncludedLayouts(5)
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(
                1, arrayOf("layout_share_pages", "layout_share_banner"),
                intArrayOf(2, 3),
                intArrayOf(R.layout.ej, R.layout.ei)
            )

            sViewsWithIds = SparseIntArray().apply {
                // The view with id yw is stored in slot 4, the TextView passed to the base class.
                put(R.id.yw, 4)
            }
        }
    }

}
