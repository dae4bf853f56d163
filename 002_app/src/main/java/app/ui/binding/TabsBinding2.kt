/*
 * Binds a tab strip made of a root LinearLayout, a TabLayout and a ViewPager. It observes the
 * items LiveData of a TabsViewModel. When the model, handler or item list changes, it builds a new
 * TopTabsAdapter from the fragment manager and the list. The root's visibility follows the
 * selectable flag.
 */
package app.ui.binding

import adblock.share.TopTabsAdapter
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import app.tabs2.ShareTabEntity
import app.tabs2.TabsViewModel
import app.ui.setVisible
import com.google.android.material.tabs.TabLayout
import com.ixvonex.extractor.base.R
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

open class TabsBinding2 private constructor(f: DataBindingComponent?, view: View, os: Array<Any?>) :
    TabsBinding(f, view, 1, os[1] as TabLayout, os[2] as ViewPager) {

    constructor(f: DataBindingComponent?, view: View) : this(
        f, view, ViewDataBinding.mapBindings(
            f, view, 3,
            null, null
        )
    )

    /**
     * Bit 1 means the items value changed, bit 2 the handler, bit 4 the model, bit 8 selectable,
     * and bit 16 a full rebind.
     */
    private var dirtyFlags = -1L

    private val rootLayout: LinearLayout = os[0] as LinearLayout

    init {
        rootLayout.setTag(null)
        layout.setTag(null)
        pager.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    override fun setHandler(f: FragmentManager?) {
        handler = f
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun setTabsModel(model: TabsViewModel?) {
        tabsModel = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(28)
        super.requestRebind()
    }

    override fun setSelectable(s: Boolean) {
        selectable = s
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when {
            10 == variableId -> {
                setHandler(
                    variable as FragmentManager?
                )
            }
            28 == variableId -> {
                setTabsModel(variable as TabsViewModel?)
            }
            29 == variableId -> {
                setSelectable(variable as Boolean)
            }
            else -> return false
        }
        return true
    }

    override fun onFieldChange(fieldId: Int, obj: Any?, fieldMode: Int): Boolean {
        when (fieldId) {
            // Field 0 is the slot registered by updateLiveDataRegistration(0, ...) in
            // executeBindings.
            0 -> {
                obj as MutableLiveData<*>?
                return onChangeViewPagerState(fieldMode)
            }
        }
        return false
    }

    fun onChangeViewPagerState(fieldMode: Int): Boolean {
        // Only field mode 0 marks the list dirty, and returning true lets the base class schedule
        // a rebind.
        when (fieldMode) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        val updateListFlags: LiveData<*>?
        val list: List<*>?
        val handler: FragmentManager?
        val model: TabsViewModel?
        val selectable: Boolean
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Mask 24 is selectable bit 8 plus full bit 16.
        val stateShow = 24L and dirtyFlags
        handler = this.handler
        model = tabsModel
        selectable = this.selectable
        // Mask 23 is 16 + 4 + 2 + 1. After only setTabsModel the flags are 4: 4 and 23 = 4, so the
        // list is re-read and the adapter rebuilt, while 4 and 24 = 0, so visibility stays as it
        // is.
        val list1 = 23L and dirtyFlags
        if (0L != list1) {
            updateListFlags = model?.items
            // Observation moves to the new model's items, or stops when the model is null, so
            // changes to a replaced model's list no longer reach this binding.
            updateLiveDataRegistration(0, updateListFlags)
            list = updateListFlags?.value as List<*>?
        } else {
            updateListFlags = null
            list = null
        }

        if (stateShow != 0L) {
            setVisible(rootLayout, selectable)
        }
        if (16L and dirtyFlags != 0L) {
            // The tabs are linked to the pager only on a full rebind.
            layout.setupWithViewPager(pager)
        }
        if (0L != list1) {
            if (list != null) {
                // Each qualifying pass installs a fresh adapter. A null list leaves the current
                // adapter in place.
                pager.setAdapter(TopTabsAdapter(handler!!, list as List<ShareTabEntity>))
            }
        }
    }
}
