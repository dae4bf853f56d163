/*
 * Data binding for a fragment host view whose FrameLayout holder both toggles visibility and hosts
 * fragments. The model and detail setters, and changes from two observed LiveData values, each OR
 * a bit into dirtyFlags and request a rebind. executeBindings snapshots those bits and recomputes
 * only the affected parts. The messages-state LiveData drives the holder's visibility. The
 * pending-navigation LiveData supplies a fragment class, tag, ViewModel and action, which are run
 * as FragmentManager transactions into the holder. Navigation needs both the model and detail to
 * be set.
 */
package app.ui.host

import androidx.databinding.DataBindingComponent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.ui.setVisible
import navigation.PageOptions as FragmentAction
import com.ixvonex.extractor.base.R
import app.page.contract.FragmentPage as FragmentHostViewModel
import app.host.ToolbarViewModelHost as ArgsBinder
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel

open class FragmentHostBinding(_bindingComponent: DataBindingComponent?, root: View,) :
    FragmentHostBindingBase(_bindingComponent, root, 2,
        mapBindings(_bindingComponent, root, 1, null, null)[0] as FrameLayout
    ) {
    /**
     * Rebind bits: 0x1 messages-state LiveData, 0x2 pending-navigation LiveData, 0x4 detail, 0x8
     * model, 0x10 full refresh. Reads and writes happen under the binding's lock. The field starts
     * as -1 (all bits set) until init calls invalidateAll.
     */
    var dirtyFlags: Long = -1

    init {
        this.holder.tag = null
        // Stores this binding on the root view under R.id.dataBinding, so binding lookups on the
        // root return this instance.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x10 lies inside both the 0x19 and 0x1e masks, so a full
            // refresh recomputes visibility and navigation.
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun setModel(viewModel: FragmentHostViewModel?) {
        this.model = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        // 33 is the model's variable id and 10 is detail's; setVariable maps the same ids back to
        // these setters.
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    override fun setDetail(fragmentManager: FragmentManager?) {
        this.detail = fragmentManager
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Returns false for any other id, which tells the caller this binding has no such variable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            10 -> {
                setDetail(variable as FragmentManager?)
                return true
            }
            33 -> {
                setModel(variable as FragmentHostViewModel?)
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * localFieldId matches the slot passed to updateLiveDataRegistration in executeBindings: 0 is
     * messages state, 1 is pending navigation.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onVisibilityChange(fieldId)
            }
            1 -> {
                return onFragmentStateChange(fieldId)
            }
            else -> {
                return false
            }
        }
    }

    fun onFragmentStateChange(
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, a change of the whole observed value, marks navigation dirty; other ids
        // return false and change nothing.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    fun onVisibilityChange(
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Copies and clears the bits under the lock, so a change arriving mid-bind sets fresh bits
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var booleanGetValue0: Boolean = false
        var appCastGetValue1: Triple<Pair<Class<*>?, String?>?, ViewModel?, FragmentAction?>? = null
        val fragmentManager: FragmentManager? = this.detail
        val viewModel: FragmentHostViewModel? = this.model
        var classJava0: Class<*>? = null
        var fragmentTag: String? = null
        var appCastGetValue3: FragmentAction? = null
        var appCastGetValue2: ViewModel? = null
        var appCastGetValue0: LiveData<out Triple<Pair<Class<*>?, String?>?, ViewModel?, FragmentAction?>?>?
        val dataBindingUtilBindingAdapterCommonBindingAdaptersRadiolistenerCommonBindingAdaptersShowvisibilityBooleanDefVisible: LiveData<out Boolean?>?
        if (dirtyFlags and 0x1fL != 0L) {
            // 0x19 is full refresh, model or messages state. For example, after setModel the flags
            // are 0x8, and 0x8 and 0x19 is nonzero, so visibility is recomputed; a
            // pending-navigation change alone (0x2) skips it.
            if (dirtyFlags and 0x19L != 0L) {
                dataBindingUtilBindingAdapterCommonBindingAdaptersRadiolistenerCommonBindingAdaptersShowvisibilityBooleanDefVisible =
                    viewModel?.getMessagesState()
                // Rebinds slot 0 to the current model's LiveData, so later emissions reach
                // onFieldChange with localFieldId 0.
                updateLiveDataRegistration(
                    0, dataBindingUtilBindingAdapterCommonBindingAdaptersRadiolistenerCommonBindingAdaptersShowvisibilityBooleanDefVisible
                )
                // safeUnbox turns a null model, LiveData or value into false, so the holder is
                // then passed false.
                booleanGetValue0 = ViewDataBinding.safeUnbox(
                    dataBindingUtilBindingAdapterCommonBindingAdaptersRadiolistenerCommonBindingAdaptersShowvisibilityBooleanDefVisible?.value
                )
            }
            // 0x1e is full refresh, model, detail or pending navigation; a visibility-only change
            // (0x1) skips navigation.
            if (dirtyFlags and 0x1eL != 0L) {
                appCastGetValue0 = viewModel?.getPendingNavigation()
                updateLiveDataRegistration(1, appCastGetValue0)

                if (appCastGetValue0 != null) {
                    appCastGetValue1 = appCastGetValue0.value
                }
                // The triple holds (fragment class, tag), a ViewModel to hand to a new fragment,
                // and the action; any null piece leaves its local null.
                if (appCastGetValue1 != null) {
                    appCastGetValue3 = appCastGetValue1.third
                    appCastGetValue2 = appCastGetValue1.second
                    val tripleGetFirst20: Pair<Class<*>?, String?>? = appCastGetValue1.first
                    if (tripleGetFirst20 != null) {
                        fragmentTag = tripleGetFirst20.second
                        classJava0 = tripleGetFirst20.first
                    }
                }
            }
        }
        if (dirtyFlags and 0x19L != 0L) {
            setVisible(holder, booleanGetValue0)
        }
        // No transaction runs unless the action, FragmentManager, tag and model are all non-null.
        // The navigation value is re-read and its action re-run on every pass that hits 0x1e, for
        // example after setDetail.
        if (dirtyFlags and 0x1eL != 0L) {
            if (appCastGetValue3 != null) {
                if (fragmentManager != null && fragmentTag != null) {
                    if (viewModel != null) {
                        when (appCastGetValue3) {
                            // Only re-attaches a fragment already known by tag, after the model
                            // removes the others, and caps it at RESUMED. Nothing happens if the
                            // tag is not found.
                            FragmentAction.ATTACH_EXEC -> {
                                val fragmentFindFragmentByTag0: Fragment? =
                                    fragmentManager.findFragmentByTag(fragmentTag)
                                if (fragmentFindFragmentByTag0 != null) {
                                    viewModel.removeFragmentsExcept(
                                        fragmentManager,
                                        fragmentTag
                                    )
                                    val transactionFragmentTransactionAttachFragmentfragment0: FragmentTransaction =
                                        fragmentManager.beginTransaction()
                                    transactionFragmentTransactionAttachFragmentfragment0.attach(
                                        fragmentFindFragmentByTag0
                                    )
                                    transactionFragmentTransactionAttachFragmentfragment0.setMaxLifecycle(
                                        fragmentFindFragmentByTag0,
                                        Lifecycle.State.RESUMED
                                    )
                                    // commitAllowingStateLoss lets the commit go through even
                                    // after the host's state has been saved, at the cost of the
                                    // change possibly not surviving a restore.
                                    transactionFragmentTransactionAttachFragmentfragment0.commitAllowingStateLoss()
                                }
                                return
                            }
                            // Detaches the fragment and then drops its tag from the model; an
                            // unknown tag changes nothing.
                            FragmentAction.DETACH_EXEC -> {
                                val fragmentFindFragmentByTag1: Fragment? =
                                    fragmentManager.findFragmentByTag(fragmentTag)
                                if (fragmentFindFragmentByTag1 != null) {
                                    val transactionFragmentTransactionDetachFragmentfragment0: FragmentTransaction =
                                        fragmentManager.beginTransaction()
                                    transactionFragmentTransactionDetachFragmentfragment0.detach(
                                        fragmentFindFragmentByTag1
                                    )
                                    transactionFragmentTransactionDetachFragmentfragment0.commitAllowingStateLoss()
                                    viewModel.removeFragmentTag(fragmentTag)
                                }
                                return
                            }
                            // Acts like ATTACH_EXEC when the tag exists; otherwise it creates the
                            // fragment from the class, and does nothing if the class is null.
                            FragmentAction.ATTACH_OR_CREATE_EXEC -> {
                                val fragmentFindFragmentByTag2: Fragment? =
                                    fragmentManager.findFragmentByTag(fragmentTag)
                                if (fragmentFindFragmentByTag2 != null) {
                                    viewModel.removeFragmentsExcept(
                                        fragmentManager,
                                        fragmentTag
                                    )
                                    val transactionFragmentTransactionAttachFragmentfragment1: FragmentTransaction =
                                        fragmentManager.beginTransaction()
                                    transactionFragmentTransactionAttachFragmentfragment1.attach(
                                        fragmentFindFragmentByTag2
                                    )
                                    transactionFragmentTransactionAttachFragmentfragment1.setMaxLifecycle(
                                        fragmentFindFragmentByTag2,
                                        Lifecycle.State.RESUMED
                                    )
                                    transactionFragmentTransactionAttachFragmentfragment1.commitAllowingStateLoss()
                                    return
                                } else {
                                    if (classJava0 != null) {
                                        // The new tag is registered before removeFragmentsExcept
                                        // runs with it as the one to keep.
                                        viewModel.addFragmentTag(fragmentTag)
                                        viewModel.removeFragmentsExcept(
                                            fragmentManager,
                                            fragmentTag
                                        )
                                        val transactionFragmentTransactionAddFragmentlayoutparamsContainerIdFragmentInstanceFragmentTag: FragmentTransaction =
                                            fragmentManager.beginTransaction()
                                        // The new fragment is added into the holder FrameLayout
                                        // itself.
                                        val containerId: Int = holder.id
                                        // Reflection requires an accessible no-arg constructor and
                                        // a Fragment subclass; otherwise this throws.
                                        val fragmentInstance: Fragment = classJava0.newInstance() as Fragment
                                        // The supplied ViewModel is set only on fragments
                                        // implementing ArgsBinder, and only when one was given.
                                        if (fragmentInstance is ArgsBinder && appCastGetValue2 != null) {
                                            fragmentInstance.viewModel = appCastGetValue2
                                        }
                                        transactionFragmentTransactionAddFragmentlayoutparamsContainerIdFragmentInstanceFragmentTag.add(
                                            containerId, fragmentInstance, fragmentTag
                                        )
                                        transactionFragmentTransactionAddFragmentlayoutparamsContainerIdFragmentInstanceFragmentTag.commitAllowingStateLoss()
                                        return
                                    }
                                }
                                return
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
