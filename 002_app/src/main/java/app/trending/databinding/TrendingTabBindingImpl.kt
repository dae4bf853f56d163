/*
 * Data binding for the trending tab layout. Setters and LiveData change callbacks OR bits into
 * mDirtyFlags under a lock on this and request a rebind. executeBindings then takes and clears
 * those bits and uses masks to choose what to redo: register the tabs and loading LiveData, set
 * the TabLayout's visibility, link it to the ViewPager and install a new pager adapter.
 */
package app.trending.databinding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.ui.setVisible
import com.google.android.material.tabs.TabLayout
import com.ixvonex.extractor.base.R
import com.ixvonex.module.trending_impl.tabToViewPager.TabToViewPagerViewModel
import trending.ui.TabEntity
import trending.ui.TrendingPagerAdapter

/**
 * The bindings array holds the root ConstraintLayout, the TabLayout and the ViewPager at indexes 0
 * to 2, and 2 is the number of observed local fields, ids 0 and 1 in onFieldChange.
 */
open class TrendingTabBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : TrendingTabBinding(bindingComponent, root, 2, bindings[1] as TabLayout, bindings[2] as ViewPager) {

    // dirty flags: 0x1 items, 0x2 loading, 0x4 fragment manager, 0x8 view model, 0x10 initial bind
    var mDirtyFlags = -1L

    // views
    val mboundView0: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * mapBindings collects the three views of the layout into the array that the private
     * constructor reads.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null)
    )

    /**
     * The views' tags are cleared and the root is tagged with this binding, then invalidateAll
     * replaces the initial -1 with only the initial-bind bit.
     */
    init {
        mboundView0.setTag(null)
        tabLayout.setTag(null)
        viewPager.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops other bits, but 0x10 is in every mask that
            // executeBindings checks, so all sections still run.
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only these two variable ids are handled, and for any other id false tells the caller it
        // was not consumed.
        if (21 == variableId) {
            setFragmentManager(variable as FragmentManager?)
        } else if (33 == variableId) {
            setViewModel(variable as TabToViewPagerViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    fun setFragmentManager(presenter: FragmentManager?) {
        // The fragment manager is stored in mPresenter, which executeBindings reads when it builds
        // the adapter.
        mPresenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    fun setViewModel(viewModel: TabToViewPagerViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Id 0 is the tabs LiveData and id 1 the loading LiveData, as registered by
        // updateLiveDataRegistration in executeBindings.
        when (localFieldId) {
            0 -> {
                obj as MutableLiveData<*>?
                return onChangeModelItems(fieldId)
            }
            1 -> {
                obj as MutableLiveData<*>?
                return onChangeModelLoading(fieldId)
            }
        }
        return false
    }

    fun onChangeModelItems(fieldId: Int): Boolean {
        // Only fieldId 0, a change of the whole value, sets the dirty bit, and any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    fun onChangeModelLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are copied and zeroed under the lock, so changes that arrive during binding
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val fragmentManager = mPresenter
        val viewModel = mViewModel
        // 0x1d is items, fragment manager, view model and initial bind, so the adapter is rebuilt
        // when any of these change.
        val itemsDirty = dirtyFlags and 0x1dL
        var tabsVisible = false
        var modelItemsValue: List<*>? = null

        if ((dirtyFlags and 0x1fL) != 0L) {
            if (itemsDirty != 0L) {
                val modelItems: LiveData<*>? = viewModel?.tabs
                updateLiveDataRegistration(0, modelItems)
                modelItemsValue = modelItems?.value as List<*>?
            }
            // 0x1a is loading, view model and initial bind.
            if ((dirtyFlags and 0x1aL) != 0L) {
                val modelLoading: LiveData<*>? = viewModel?.loading
                updateLiveDataRegistration(1, modelLoading)
                // tabs are shown while not loading
                tabsVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(modelLoading?.value as Boolean?))
            }
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            setVisible(tabLayout, tabsVisible)
        }
        if ((dirtyFlags and 0x10L) != 0L) {
            // The tabs are linked to the pager only on the first bind or after invalidateAll.
            tabLayout.setupWithViewPager(viewPager)
        }
        if (itemsDirty != 0L) {
            val pager = viewPager
            // A null tab list keeps the current adapter, while a non-null one gets a new adapter
            // even if only the fragment manager changed.
            if (modelItemsValue != null) {
                pager.adapter = TrendingPagerAdapter(fragmentManager, modelItemsValue as List<TabEntity>)
            }
        }
    }
}
