/*
 * Binds the main screen's layout to a MainViewModel and a FragmentManager. It keeps container
 * visibility, the bottom-tab fragment, the tab switcher and three included toolbar bindings in
 * step with observable and LiveData fields on the model. Each change source sets one bit in
 * mDirtyFlags and requests a rebind; sources are onFieldChange for registered observables, and
 * setModel, setClickHandler and invalidateAll. executeBindings then takes and clears those bits in
 * one locked step, recomputes only the outputs whose masks overlap them, re-registers listeners
 * for what it read and finally runs the included bindings.
 */
package app.databinding4

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData

import com.welsabex.ixvonex.main.MainViewModel
import com.welsabex.ixvonex.main.bottom_tab.MainBottomTabViewModel

import free.pure.youtube.advanced.tuber.R

import app.toolbar.NavigateUpListener as ToolbarNavigationListener
import app.ui.setVisible
import app.ui.showFragment
import app.ui.switchTabFragment
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.ui.host.FragmentHostBindingBase
import app.ui.host.ImageItemBinding as LayoutDefaultToolbarBinding
import app.ui.host.DetailBinding as LayoutHomeToolbarBinding

/**
 * Passes 9 as the count of local observable slots, matching the ids 0 to 8 handled by
 * onFieldChange, and hands the views in mapped slots 9, 4, 3, 8 and 1 to MainActivityBinding.
 */
internal open class MainLayoutBinding private constructor(f1: DataBindingComponent?, view: View, os: Array<Any?>) :
    MainActivityBinding(f1, view, 9, os[9] as FrameLayout?, os[4] as FrameLayout?, os[3] as FrameLayout?, os[8] as FrameLayout?, os[1] as Toolbar?) {
    /**
     * Bits 0x1 to 0x100 follow local observable slots 0 to 8, 0x200 a new model, 0x400 a new click
     * handler and 0x800 a full invalidation. After the initializer, every change to it happens
     * under synchronized(this).
     */
    private var mDirtyFlags: Long = -1
    val rootLayout: ConstraintLayout
    /**
     * Mapped slot 2, which holds the three included toolbar layouts; executeBindings shows it when
     * the messages, discover or home state is true.
     */
    val frameContainer: FrameLayout
    /**
     * Included bindings from slots 5, 6 and 7; most methods here dereference them with !!, so they
     * must be non-null once mapBindings has run.
     */
    val customToolbarBinding: FragmentHostBindingBase?
    val homeToolbarBinding: LayoutHomeToolbarBinding?
    val defaultToolbarBinding: LayoutDefaultToolbarBinding?

    companion object {
        // Sized for the 10 slots of the array that mapBindings fills.
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(10)
        private val VIEWS_WITH_IDS: SparseIntArray

        init {
            // Layouts included under the view at slot 2 go into slots 5, 6 and 7 in array order,
            // so the name array, slot array and layout array must be reordered together or a
            // binding lands in the wrong slot.
            INCLUDES.setIncludes(
                2,
                arrayOf(
                    "layout_custom_toolbar",
                    "layout_home_toolbar",
                    "layout_default_toolbar"
                ),
                intArrayOf(5, 6, 7),
                intArrayOf(
                    R.layout.dw,
                    R.layout.ea,
                    R.layout.dx
                )
            )
            // Views that have ids but no binding expressions; slots 8 and 9 become the os[8] and
            // os[9] values handed to the superclass.
            VIEWS_WITH_IDS = SparseIntArray()
            VIEWS_WITH_IDS.put(R.id.bottomSheetLayout, 8)
            VIEWS_WITH_IDS.put(com.ixvonex.extractor.host.nongp.R.id.dialogFragmentContainer, 9)
        }
    }

    /**
     * mapBindings walks the inflated view tree once and returns a 10-element array indexed by the
     * slots above, which the private constructor unpacks.
     */
    constructor(f1: DataBindingComponent?, view: View) : this(
        f1, view, ViewDataBinding.mapBindings(
            f1,
            view,
            10,
            INCLUDES,
            VIEWS_WITH_IDS
        )
    ) {
    }

    init {
        // Clears the marker tags the binding layout left on mapped views, which were needed only
        // to locate them.
        fragmentContainer.setTag(null)
        bottomContainer.setTag(null)
        rootLayout = os[0] as ConstraintLayout
        rootLayout.setTag(null)
        frameContainer = os[2] as FrameLayout
        frameContainer.setTag(null)
        // setContainedBinding makes this binding the container of the included one; a null slot
        // skips the call.
        customToolbarBinding = os[5] as FragmentHostBindingBase?
        if (customToolbarBinding != null) {
            setContainedBinding(customToolbarBinding)
        }
        homeToolbarBinding = os[6] as LayoutHomeToolbarBinding?
        if (homeToolbarBinding != null) {
            setContainedBinding(homeToolbarBinding)
        }
        defaultToolbarBinding = os[7] as LayoutDefaultToolbarBinding?
        if (defaultToolbarBinding != null) {
            setContainedBinding(defaultToolbarBinding)
        }
        toolbar.setTag(null)
        // Stores this binding on the root view so code holding only the view can look it up.
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        // Starts with everything dirty so the first executeBindings applies every value.
        invalidateAll()
    }

    /**
     * Only the check of this binding's own flags is locked; the included bindings are asked
     * afterwards, each with its own state.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (customToolbarBinding!!.hasPendingBindings()) {
            return true
        }
        if (homeToolbarBinding!!.hasPendingBindings()) {
            return true
        }
        if (defaultToolbarBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        // Assigns rather than ORs; 0x800 alone matches every mask in executeBindings, so the
        // dropped bits lose nothing.
        synchronized(this) { mDirtyFlags = 2048 }
        customToolbarBinding!!.invalidateAll()
        homeToolbarBinding!!.invalidateAll()
        defaultToolbarBinding!!.invalidateAll()

        // Schedules executeBindings instead of running it here.
        requestRebind()
    }

    /**
     * Slots come from executeBindings: 0 selected tag, 1 discover state, 2 messages state, 3 home
     * state, 4 bottomBarVisible, 5 bottom-tab fragment class, 6 toolbarVisible, 7 tabClass, 8
     * fragmentClasses. A true result marks this binding dirty and leads to a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeModelData(i = fieldId)
            1 -> return onChangeModelLoading(i = fieldId)
            2 -> return onChangeModelFlagA(i = fieldId)
            3 -> return onChangeModelFlagB(i = fieldId)
            4 -> return onChangeBottomBarVisible(i = fieldId)
            5 -> return onChangeCustomToolbarVm(i = fieldId)
            6 -> return onChangeShowBack(i = fieldId)
            7 -> return onChangeDefaultToolbarVm(i = fieldId)
            8 -> return onChangeToolbarTitle(i = fieldId)
        }
        // An unknown slot leaves the flags untouched and returns false.
        return false
    }

    /**
     * Slot 5 sets 0x20, inside mask 0xe20 that reruns showFragment. In every handler only fieldId
     * 0, the whole-object change, sets a bit; any other property id returns false and causes no
     * rebind.
     */
    private fun onChangeCustomToolbarVm(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Slot 7 (tabClass) sets 0x80, inside mask 0xf81 that reruns switchTabFragment.
     */
    private fun onChangeDefaultToolbarVm(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    /**
     * Slot 8 (fragmentClasses) sets 0x100, also inside 0xf81.
     */
    private fun onChangeToolbarTitle(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * Slot 0 (selected tag) sets 0x1, the low bit of 0xf81.
     */
    private fun onChangeModelData(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x01L
            }
            return true
        }
        return false
    }

    /**
     * Slot 6 (toolbarVisible) sets 0x40, inside 0xa50 that decides fragmentContainer visibility.
     */
    private fun onChangeShowBack(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Slot 2 (messages state) sets 0x4, inside 0xa0e.
     */
    private fun onChangeModelFlagA(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x04L
            }
            return true
        }
        return false
    }

    /**
     * Slot 3 (home state) sets 0x8, inside 0xa0e.
     */
    private fun onChangeModelFlagB(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x08L
            }
            return true
        }
        return false
    }

    /**
     * Slot 1 (discover state) sets 0x2, inside 0xa0e.
     */
    private fun onChangeModelLoading(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x02L
            }
            return true
        }
        return false
    }

    /**
     * Slot 4 (bottomBarVisible) sets 0x10, inside 0xa50.
     */
    private fun onChangeBottomBarVisible(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Each mask gathers the bits whose sources feed one output: 0xf81 the tab switcher, 0xa0e
     * frameContainer visibility, 0xa50 fragmentContainer visibility, 0xe20 the bottom-tab
     * fragment, 0xa00 and 0xc00 what the included bindings receive, 0x800 the toolbar listener.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Taking and clearing together means a change arriving mid-pass sets fresh bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // mViewModel and mMenuModel are superclass fields written by setModel and setClickHandler.
        val model = mViewModel
        val clickHandler = mMenuModel
        var messagesValue: Boolean
        var toolbarVisibleValue: Boolean
        var bottomTabClass: Class<*>?
        var fragmentClasses: List<*>?
        var tabClass: Class<*>?
        var selectedTagValue: String?
        if (dirtyFlags and 0xfffL != 0L) {
            // Re-registering slots 0, 7 and 8 each pass moves the listeners to the current model's
            // objects. With a null model, null is registered and all three values become null.
            if (dirtyFlags and 0xf81L != 0L) {
                val viewModelSelectedTagLiveData: LiveData<*>?
                val viewModelTabClass: ObservableField<*>?
                val viewModelFragmentClasses: ObservableField<*>?
                if (model != null) {
                    viewModelSelectedTagLiveData = model.selectedTagLiveData
                    viewModelTabClass = model.tabClass
                    viewModelFragmentClasses = model.fragmentClasses
                } else {
                    viewModelSelectedTagLiveData = null
                    viewModelTabClass = null
                    viewModelFragmentClasses = null
                }
                updateLiveDataRegistration(0, viewModelSelectedTagLiveData)
                updateRegistration(7, viewModelTabClass)
                updateRegistration(8, viewModelFragmentClasses)
                selectedTagValue = if (viewModelSelectedTagLiveData != null) {
                    viewModelSelectedTagLiveData.value as String?
                } else {
                    null
                }
                tabClass = if (viewModelTabClass != null) {
                    viewModelTabClass.get() as Class<*>?
                } else {
                    null
                }
                fragmentClasses = if (viewModelFragmentClasses != null) {
                    viewModelFragmentClasses.get() as List<*>?
                } else {
                    null
                }
            } else {
                selectedTagValue = null
                tabClass = null
                fragmentClasses = null
            }
            if (dirtyFlags and 0xa0eL != 0L) {
                // A null model or a null LiveData value unboxes to false.
                val viewModelMessagesState: LiveData<*>? = if (model != null) model.getMessagesState() else null
                updateLiveDataRegistration(2, viewModelMessagesState)
                messagesValue = ViewDataBinding.safeUnbox(
                    if (viewModelMessagesState != null) viewModelMessagesState.value as Boolean? else null
                )
                if (dirtyFlags and 0xa0eL != 0L) {
                    // 0x8000 means messages is true and 0x4000 false; only the 0x4000 case goes on
                    // to read the discover state.
                    dirtyFlags = if (messagesValue) {
                        dirtyFlags or 0x8000L
                    } else {
                        dirtyFlags or 0x4000L
                    }
                }
            } else {
                messagesValue = false
            }
            if (dirtyFlags and 0xa50L != 0L) {
                // With a null model toolbarVisible counts as false.
                val viewModelToolbarVisible: ObservableBoolean? = if (model != null) model.toolbarVisible else null
                updateRegistration(6, viewModelToolbarVisible)
                toolbarVisibleValue = if (viewModelToolbarVisible != null) viewModelToolbarVisible.get() else false
                if (dirtyFlags and 0xa50L != 0L) {
                    // 0x20000 records toolbarVisible true and is the only case where
                    // bottomBarVisible is read; 0x10000 records false.
                    dirtyFlags = if (toolbarVisibleValue) {
                        dirtyFlags or 0x20000L
                    } else {
                        dirtyFlags or 0x10000L
                    }
                }
            } else {
                toolbarVisibleValue = false
            }
            if (dirtyFlags and 0xe20L != 0L) {
                // The model's bottomTabViewModel is cast to MainBottomTabViewModel?, and its
                // fragmentClassLive feeds slot 5 and the class shown in fragmentContainer.
                val mainBottomTabViewModel: MainBottomTabViewModel? = if (model != null) {
                    model.bottomTabViewModel as MainBottomTabViewModel?
                } else {
                    null
                }
                val fragmentClassLive: LiveData<*>? = if (mainBottomTabViewModel != null) {
                    mainBottomTabViewModel.fragmentClassLive
                } else {
                    null
                }
                updateLiveDataRegistration(5, fragmentClassLive)
                bottomTabClass = if (fragmentClassLive != null) {
                    fragmentClassLive.value as Class<*>?
                } else {
                    null
                }
            } else {
                bottomTabClass = null
            }
        } else {
            // None of the low twelve bits is set, so no view is updated below, though the included
            // bindings still run.
            toolbarVisibleValue = false
            bottomTabClass = null
            messagesValue = false
            fragmentClasses = null
            tabClass = null
            selectedTagValue = null
        }
        // Bits above 0x800 are only set during this pass to pick which derived values are read.
        var discoverStateValue: Boolean
        // Reached only when messages was false; otherwise the discover state is neither read nor
        // registered this pass.
        if (dirtyFlags and 0x4000L != 0L) {
            val viewModelDiscoverState: LiveData<*>? = if (model != null) model.discoverState else null
            updateLiveDataRegistration(1, viewModelDiscoverState)
            discoverStateValue = ViewDataBinding.safeUnbox(
                if (viewModelDiscoverState != null) viewModelDiscoverState.value as Boolean? else null
            )
        } else {
            discoverStateValue = false
        }
        var bottomBarVisibleValue: Boolean
        // The stored value is the negation: bottomBarVisible false gives true.
        if (dirtyFlags and 0x20000L != 0L) {
            val viewModelBottomBarVisible: ObservableBoolean? = if (model != null) model.bottomBarVisible else null
            updateRegistration(4, viewModelBottomBarVisible)
            bottomBarVisibleValue = !(if (viewModelBottomBarVisible != null) viewModelBottomBarVisible.get() else false)
        } else {
            bottomBarVisibleValue = false
        }
        if (dirtyFlags and 0xa0eL != 0L) {
            // frameContainer visibility is messages or discover or home, evaluated left to right;
            // messages true forces true without reading discover.
            if (messagesValue) {
                discoverStateValue = true
            }
            if (dirtyFlags and 0xa0eL != 0L) {
                // 0x2000 when messages or discover is true; 0x1000 when both are false, the only
                // case in which the home state is read.
                dirtyFlags = if (discoverStateValue) {
                    dirtyFlags or 0x2000L
                } else {
                    dirtyFlags or 0x1000L
                }
            }
        } else {
            discoverStateValue = false
        }
        // Yields toolbarVisible and not bottomBarVisible. Example: toolbarVisible true with
        // bottomBarVisible true gives !true = false; toolbarVisible false gives false without
        // reading bottomBarVisible.
        if (dirtyFlags and 0xa50L == 0L || !toolbarVisibleValue) {
            bottomBarVisibleValue = false
        }
        var homeStateValue: Boolean
        if (dirtyFlags and 0x1000L != 0L) {
            val viewModelHomeState: LiveData<*>? = if (model != null) model.homeState else null
            updateLiveDataRegistration(3, viewModelHomeState)
            homeStateValue = ViewDataBinding.safeUnbox(
                if (viewModelHomeState != null) viewModelHomeState.value as Boolean? else null
            )
        } else {
            homeStateValue = false
        }
        if (dirtyFlags and 0xa0eL != 0L) {
            // Example: messages false, discover false, home true gives true; messages false,
            // discover true gives true without reading home.
            if (discoverStateValue) {
                homeStateValue = true
            }
        } else {
            homeStateValue = false
        }
        if (dirtyFlags and 0xa50L != 0L) {
            setVisible(fragmentContainer, bottomBarVisibleValue)
        }
        if (dirtyFlags and 0xe20L != 0L) {
            // Reruns when the fragment class, the FragmentManager held as clickHandler or the
            // model changes.
            showFragment(
                fragmentContainer,
                clickHandler,
                bottomTabClass as Class<out Fragment>?,
                null,
                true,
                false,
                null,
                false,
                0
            )
        }
        if (dirtyFlags and 0xf81L != 0L) {
            // Reruns when the selected tag, tabClass, fragmentClasses, the FragmentManager or the
            // model changes.
            switchTabFragment(
                bottomContainer,
                clickHandler,
                selectedTagValue,
                fragmentClasses as List<Class<out Fragment>>?,
                tabClass as Class<out Fragment>?
            )
        }
        if (dirtyFlags and 0xa0eL != 0L) {
            setVisible(
                frameContainer,
                homeStateValue
            )
        }
        // A new model or a full invalidation passes the model to all three included bindings, each
        // through its own setter name.
        if (dirtyFlags and 0xa00L != 0L) {
            customToolbarBinding!!.setModel(model)
            homeToolbarBinding!!.setPresenter(model)
            defaultToolbarBinding!!.setItem(model)
        }
        // The click handler goes to the custom and home toolbar bindings only; the default one
        // receives none.
        if (dirtyFlags and 0xc00L != 0L) {
            customToolbarBinding!!.setDetail(clickHandler)
            homeToolbarBinding!!.setDetail(clickHandler)
        }
        // Only a full invalidation installs the navigation listener, so it is set at construction
        // and after each invalidateAll, not on model changes.
        if (dirtyFlags and 0x800L != 0L) {
            val toolbarToolbar: Toolbar = toolbar
            toolbarToolbar.setNavigationOnClickListener(ToolbarNavigationListener(toolbarToolbar))
        }
        // Runs after this binding has pushed its values, so the included views reflect the new
        // model in the same pass.
        executeBindingsOn(customToolbarBinding!!)
        executeBindingsOn(homeToolbarBinding!!)
        executeBindingsOn(defaultToolbarBinding!!)
    }

    /**
     * The LiveData slots registered here and in the included bindings are observed only while an
     * owner is set, so all four must share it.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)

        customToolbarBinding!!.setLifecycleOwner(lifecycleOwner)
        homeToolbarBinding!!.setLifecycleOwner(lifecycleOwner)
        defaultToolbarBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Any other id returns false, telling the caller the variable is not part of this layout.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (33 == variableId) setModel(
            model = value as MainViewModel?
        ) else if (10 == variableId) setClickHandler(
            clickHandler = value as FragmentManager?
        ) else return false
        return true
    }

    /**
     * 0x200 lies in every mask except 0xc00 and 0x800, so all model-derived outputs and
     * registrations are redone on the next pass.
     */
    fun setModel(model: MainViewModel?) {
        mViewModel = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * 0x400 reruns only the outputs that use the handler: masks 0xf81, 0xe20 and 0xc00.
     */
    fun setClickHandler(clickHandler: FragmentManager?) {
        mMenuModel = clickHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }


}
