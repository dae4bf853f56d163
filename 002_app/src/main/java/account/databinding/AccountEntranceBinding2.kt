/*
 * Binds an account entrance view: it holds a view model and a fragment manager and shows the view
 * model's destination fragment class inside the container. Each setter, and each change to the
 * destination live data, sets one bit in dirtyFlags and asks for a rebind. executeBindings then
 * reads and clears the bits in one step, re-registers the destination, attaches the click listener
 * on a full rebind and shows the fragment. Clicks reach onItemClick through the position listener,
 * which posts an AccountActivity intent to the view model and logs an analytics event.
 */
package account.databinding

import analytics.AnalyticsSdk
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import ui.listener.ClickListeners as PositionClickListener
import app.login2.LoginService
import androidx.databinding.DataBindingComponent
import androidx.fragment.app.Fragment
import app.ui.showFragment
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.extractor.base.R
import com.ixvonex.module.account_impl.page.account.AccountActivity
import com.ixvonex.module.account_impl.page.account_entrance.AccountEntranceViewModel
import androidx.fragment.app.FragmentManager

open class AccountEntranceBinding2(
    component: DataBindingComponent?,
    view: View
) : AccountEntranceBinding(component, view, 1,
    ViewDataBinding.mapBindings(component, view, 1, null, null)[0] as FrameLayout
), PositionClickListener.Listener {

    /**
     * Bits: 0x01 destination value changed, 0x02 view model set, 0x04 fragment manager set, 0x08
     * full rebind. Every read and write happens under synchronized(this).
     */
    var dirtyFlags: Long = -1

    /**
     * Built in init with callback id 1; onItemClick ignores the position and the id.
     */
    val clickListener: View.OnClickListener

    init {
        container.tag = null
        // Stores this binding on the root view under the data-binding tag, so the binding can be
        // looked up from its view.
        view.setTag(R.id.dataBinding, this)
        // 设置点击监听
        this.clickListener = PositionClickListener(this, 1)
        // 标记全部绑定待刷新
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs, leaving only the full-rebind bit. The 0xf mask in
            // executeBindings still includes it, so every step runs.
            dirtyFlags = 8L
        }
        requestRebind()
    }

    // Click Callback 点击监听回调
    override fun onItemClick(position: Int, view: View) {
        // With no view model set, a click does nothing at all.
        viewModel?.let {
            val i = it.getIntentLiveData()
            val intent = Intent(view.context, AccountActivity::class.java)
            intent.putExtra(
                "data_buried_point_params",
                LanvoTixTransmitManager.helper.createTransmit("me_tab")
            )
            // The intent is only handed to the view model's live data; this method starts no
            // activity itself.
            i.value = intent
            // The event type is "account" for a logged-in user and "login" otherwise.
            val type =
                run { if (LoginService.isLoggedIn) "account" else "login" }
            AnalyticsSdk.trackEvent("account", "type" to type, LoginService.loginKeys)
        }
    }

    fun setViewModel(viewModel: AccountEntranceViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x02L
        }
        // 33 is the id that setVariable routes to this setter. After init, the flags become 8 or
        // 2, which is 0xA, so the next executeBindings runs every step.
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    fun setItem(item: FragmentManager?) {
        this.presenter = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x04L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    /**
     * Returns false for any id other than 33 or 10, so the caller knows the variable is not
     * handled here.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            33 -> {
                setViewModel(value as AccountEntranceViewModel?)
            }
            10 -> {
                setItem(value as FragmentManager?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Local field 0 is the destination live data that executeBindings registers with
     * updateLiveDataRegistration(0, ...).
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onFieldChanged(fieldId)
            }
        }
        return false
    }

    /**
     * Only field id 0 marks bit 0x01 and reports a change; any other id returns false and
     * schedules nothing.
     */
    fun onFieldChanged(index: Int): Boolean {
        when (index) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x01L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        // Copies the bits and zeroes them under the lock, so changes made while binding runs set
        // fresh bits for the next pass.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = viewModel
        val presenter = presenter
        var viewModelC: Class<out Fragment>? = null

        if (dirtyFlags and 0xfL != 0L) {
            val viewModelDestination = viewModel?.destination
            // Moves registration to the current destination. With no view model this is null, and
            // viewModelC stays null.
            updateLiveDataRegistration(0, viewModelDestination)
            if (viewModelDestination != null) {
                viewModelC = viewModelDestination.value
            }
        }

        // Only a full rebind (bit 0x08) sets the listener, so setter-only passes leave it in
        // place.
        if (dirtyFlags and 0x08L != 0L) {
            container.setOnClickListener(clickListener)
        }

        if (dirtyFlags and 0xfL != 0L) {
            // Runs on any of the four bits, passing the fragment manager and class that may be
            // null.
            showFragment(
                container,
                presenter,
                viewModelC,
                null,
                true,
                false,
                null,
                false,
                0
            )
        }
    }

}
