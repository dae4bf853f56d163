package app.binding.me

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import ui.listener.ClickListeners as OnClickCallback
import com.ixvonex.module.me_impl.policy.PolicyViewModel
import free.pure.youtube.advanced.tuber.R
import app.lifecycle2.getActivity
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.setImageResourceAttr
import app.webview.databinding.WebViewBindingBase

internal class PolicyBinding private constructor(
    f: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PolicyFragmentBinding(f, view, 1, bindings[1] as ImageView), OnClickCallback.Listener {
    // 0x1 title, 0x2 view model, 0x4 initial bind
    var dirtyFlags: Long = -1L
    val container: LinearLayout
    val progressLayout: WebViewBindingBase
    val textView: TextView
    val clickListener: View.OnClickListener

    constructor(f: DataBindingComponent?, view: View) : this(f, view, bindingsOf(f, view))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (dirtyFlags != 0L) { return true } }
        return if (progressLayout.hasPendingBindings()) {
            true
        } else false
    }

    override fun invalidateAll() {
        // 0x4 is the initial-bind bit; it matches every mask used in executeBindings.
        synchronized(this) { dirtyFlags = 0x4L }
        progressLayout.invalidateAll()
        requestRebind()
    }

    /**
     * A click closes the screen by a back press on the hosting activity, but only once a view
     * model is bound; if no activity is found the click does nothing.
     */
    override fun onItemClick(i: Int, view: View) {
        if (viewModel != null) {
            view.context.getActivity()?.onBackPressed()
        }
    }

    fun setViewModel(payModel: PolicyViewModel?) {
        viewModel = payModel
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        progressLayout.setLifecycleOwner(owner)
    }

    override fun setVariable(i: Int, obj: Any?): Boolean {
        if (33 != i) {
            return false
        }
        setViewModel(obj as PolicyViewModel?)
        return true
    }

    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        if (i != 0) {
            return false
        }
        return onLiveDataChanged(i2)
    }

    fun onLiveDataChanged(i: Int): Boolean {
        if (i == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var j: Long
        var i: Int
        var str: String? = null
        synchronized(this) {
            j = dirtyFlags
            dirtyFlags = 0
        }
        val payModel = viewModel
        // Mask 0x7 (title, view model, initial bind) re-reads the title and registers slot 0 on
        // the current view model's title live data.
        if (j and 0x7 != 0L) {
            val title = payModel?.title
            updateLiveDataRegistration(0, title)
            str = title?.value as String?
            i = if (j and 0x6 != 0L && payModel != null) payModel.toolbarIconRes else 0
        } else {
            i = 0
        }
        // The back-press click listener is attached once, on the initial bind.
        if (0x4L and j != 0L) {
            icon.setOnClickListener(clickListener)
        }
        // The icon and the included web view layout are refreshed together whenever the view model
        // is replaced.
        if (j and 0x6 != 0L) {
            setImageResourceAttr(icon, i)
            progressLayout.setViewModel(payModel)
        }
        if (j and 0x7 != 0L) {
            TextViewBindingAdapter.setText(textView, str)
        }
        // The included progress web view is flushed on every pass so its own changes are applied.
        executeBindingsOn(progressLayout)
    }

    companion object {
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(4)
        private val SPARSE_INDEXES: SparseIntArray? = null
        private fun bindingsOf(
            view: DataBindingComponent?, view2: View
        ): Array<Any?> {
            return ViewDataBinding.mapBindings(view, view2, 4, INCLUDES, SPARSE_INDEXES)
        }

        init {
            INCLUDES.setIncludes(0, arrayOf("layout_progress_webview"), intArrayOf(3), intArrayOf(R.layout.eg))
        }
    }

    init {
        val objects = bindings
        icon.setTag(null)
        container = objects[0] as LinearLayout
        container.setTag(null)
        // Index 3 is the included progress web view layout declared in INCLUDES.
        progressLayout = objects[3] as WebViewBindingBase
        setContainedBinding(progressLayout)
        textView = objects[2] as TextView
        textView.setTag(null)
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        clickListener = OnClickCallback(this, 1)
        invalidateAll()
    }
}
