/*
 * Binds a not-logged-in subscription layout to a SubscriptionNotLoginViewModel and wires two click
 * targets. mapBindings collects six views: the three tagged views at slots 0 to 2 and the ids in
 * viewIdIndices at slots 3 to 5, which go to the superclass. executeBindings attaches the two
 * PositionClickListeners only on full invalidation, and onItemClick either starts LoginService or
 * calls IMeComponent.open depending on the id.
 */
package app.binding5

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.click.PositionClickListener
import app.login2.LoginService
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.module.subscription_impl.wrapper.login.SubscriptionNotLoginViewModel
import free.pure.youtube.advanced.tuber.R
import me.IMeComponent

internal class SubscriptionNotLoginBinding2 private constructor(
    f: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SubscriptionNotLoginBinding(
    f,
    view,
    0,
    os[3] as ImageView,
    os[5] as TextView,
    os[4] as TextView
), PositionClickListener.OnItemClickListener {
    /**
     * Bits: 0x1 view model set, 0x2 full invalidation; executeBindings acts only on 0x2, so
     * setting the view model requests a rebind without changing any view.
     */
    private var dirtyFlags: Long = -1L
    private val subscribeClickListener: View.OnClickListener
    private val signInClickListener: View.OnClickListener
    private val signInLayout: LinearLayout
    private val rootLayout: ConstraintLayout
    private val subscribeText: TextView

    constructor(f: DataBindingComponent?, view: View) :
        this(f, view, ViewDataBinding.mapBindings(f, view, 6, null, viewIdIndices))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Assignment clears any 0x1 bit as well as the -1 start value.
        synchronized(this) { dirtyFlags = 0x2L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = when (variableId) {
        33 -> {
            setViewModel(variable as SubscriptionNotLoginViewModel?)
            true
        }
        else -> false
    }

    fun setViewModel(viewModel: SubscriptionNotLoginViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * No LiveData or observable fields are registered here, so no field change ever asks for a
     * rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, i: Int): Boolean =
        false

    override fun executeBindings() {
        run {
            var dirtyFlags: Long
            synchronized(this) {
                dirtyFlags = this.dirtyFlags
                this.dirtyFlags = 0
            }
            if (dirtyFlags and 0x2L != 0L) {
                subscribeText.setOnClickListener(this.subscribeClickListener)
                signInLayout.setOnClickListener(this.signInClickListener)
            }
        }
    }

    /**
     * Ids match the PositionClickListener ids from init: 1 for subscribeText, 2 for signInLayout;
     * either does nothing while the view model is null.
     */
    override fun onItemClick(id: Int, view: View) {
        when (id) {
            1 -> {
                viewModel?.run {
                    // The view model only gates the call; login starts with the clicked view's
                    // context and a bundle built from the fixed key user_assets_subscription.
                    LoginService.start(view.context, LanvoTixTransmitManager.createBundle("user_assets_subscription"))
                }
            }
            2 -> {
                viewModel?.run {
                    IMeComponent.open(view.context)
                }
            }
        }
    }

    init {
        rootLayout = os[0] as ConstraintLayout
        rootLayout.setTag(null)
        subscribeText = os[1] as TextView
        subscribeText.setTag(null)
        signInLayout = os[2] as LinearLayout
        signInLayout.setTag(null)
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        // Ids 1 and 2 are the ids onItemClick switches on; both listeners must exist before
        // invalidateAll requests the first bind.
        subscribeClickListener = PositionClickListener(this, 1)
        signInClickListener = PositionClickListener(this, 2)
        invalidateAll()
    }

    companion object {
        /**
         * Maps layout view ids to their slots in the mapBindings array; these slots decide which
         * superclass argument each view becomes.
         */
        private val viewIdIndices = SparseIntArray()

        init {
            viewIdIndices.put(R.id.lo, 3)
            viewIdIndices.put(R.id.zy, 4)
            viewIdIndices.put(R.id.zb, 5)
        }
    }
}
