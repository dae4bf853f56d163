/*
 * Binds a header layout made of a button and a RecyclerView to a SubscriptionHeaderViewModel and
 * its two LiveData lists. Setters and LiveData callbacks only set bits in dirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits in one step,
 * then pushes the current lists, span sizes and listeners into BindingAdapters.bindRecyclerData.
 * Button clicks come back through onItemClick, which calls the view model's addHeaderCallback.
 */
package app.binding5

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.fragment.BindingAdapters
import app.binding.handler.Item
import app.ui.click.PositionClickListener
import com.ixvonex.extractor.base.R
import com.ixvonex.module.subscription_impl.subscription.content.header.SubscriptionHeaderViewModel

/**
 * The 2 passed to the superclass is the number of observed local fields, matching slots 0 and 1 in
 * onFieldChange; os holds the mapped views with the root at 0, the RecyclerView at 1 and the
 * button at 2.
 */
internal class SubscriptionHeaderBinding2 private constructor(
    f: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SubscriptionHeaderBinding(f, view, 2, os[2] as Button, os[1] as RecyclerView),
    PositionClickListener.OnItemClickListener {
    /**
     * Bits: 0x1 headers LiveData changed, 0x2 items LiveData changed, 0x4 view model, 0x8 span
     * sizes, 0x10 mScrollListener, 0x20 mTouchListener, 0x40 full invalidation; read or written
     * only inside synchronized(this).
     */
    private var dirtyFlags: Long
    private val clickAllListener: View.OnClickListener
    private val rootLayout: ConstraintLayout

    constructor(f: DataBindingComponent?, view: View) :
        this(f, view, ViewDataBinding.mapBindings(f, view, 3, null, null))

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, but 0x40 alone still falls inside the 0x7F mask, so the next
        // executeBindings redoes every step.
        synchronized(this) { dirtyFlags = 0x40L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = when (variableId) {
        33 -> {
            setViewModel(variable as SubscriptionHeaderViewModel?)
            true
        }
        18 -> {
            setSpanSizes(variable as IntArray?)
            true
        }
        19 -> {
            setItemAnimator(variable as RecyclerView.LayoutManager?)
            true
        }
        15 -> {
            setItemDecoration(variable as RecyclerView.ItemDecoration?)
            true
        }
        else ->
            false
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings; returning
     * true makes the binding schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, i: Int): Boolean = when (localFieldId) {
        0 ->
            onChangeHeadersList(obj as LiveData<*>?, i)
        1 ->
            onChangeItemsList(obj as LiveData<*>?, i)
        else ->
            false
    }

    fun setViewModel(viewModel: SubscriptionHeaderViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    fun setSpanSizes(spanSizes: IntArray?) {
        this.mIndices = spanSizes
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    fun setItemAnimator(itemAnimator: RecyclerView.LayoutManager?) {
        this.mScrollListener = itemAnimator
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        this.mTouchListener = itemDecoration
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    private fun onChangeHeadersList(
        headersList: LiveData<*>?,
        fieldId: Int
    ): Boolean = when (fieldId) {
        // Only field id 0 marks the list dirty; any other id returns false and triggers no rebind.
        0 ->
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }.let { true }
        else -> false
    }

    private fun onChangeItemsList(
        itemsList: LiveData<*>?,
        fieldId: Int
    ): Boolean = when (fieldId) {
        // Same as onChangeHeadersList, but sets bit 0x2 for the items LiveData in slot 1.
        0 ->
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }.let { true }
        else -> false
    }

    override fun executeBindings() {
        // Copying and zeroing the flags under the lock means a change that arrives during binding
        // sets fresh bits and gets its own rebind.
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.mViewModel
        val spanSizes = this.mIndices
        val itemAnimator = this.mScrollListener
        val itemDecoration = this.mTouchListener
        var headersList: List<*>? = null
        var itemsList: List<*>? = null
        // 0x7F covers every bit, so any setter or LiveData change re-registers both observers;
        // with a null view model both lists stay null.
        if (dirtyFlags and 0x7FL != 0L) {
            val headersLiveData: LiveData<*>? = viewModel?.emptyItemsFlow
            val itemsLiveData: LiveData<*>? = viewModel?.itemsFlow
            updateLiveDataRegistration(0, headersLiveData)
            updateLiveDataRegistration(1, itemsLiveData)
            headersList = headersLiveData?.value as List<*>?
            itemsList = itemsLiveData?.value as List<*>?
        }
        // The button listener is attached only on full invalidation, since it never changes after
        // init.
        if (dirtyFlags and 0x40L != 0L) {
            button.setOnClickListener(this.clickAllListener)
        }
        // Example: setSpanSizes alone leaves flags at 0x8, which passes this mask, so both lists
        // are re-read and the RecyclerView rebound while the button step is skipped; a null
        // spanSizes becomes an empty array.
        if (dirtyFlags and 0x7FL != 0L) {
            @Suppress("UNCHECKED_CAST")
            BindingAdapters.bindRecyclerData(recyclerView, itemsList as List<Item>?, headersList as List<Item>?, false, spanSizes ?: IntArray(0), viewModel, null, null, null, itemDecoration, null, null, itemAnimator)
        }
    }

    /**
     * The click id is ignored; the only listener registered uses id 1.
     */
    override fun onItemClick(id: Int, view: View) {
        val viewModel: SubscriptionHeaderViewModel? = mViewModel
        if (viewModel != null) {
            viewModel.addHeaderCallback?.invoke()
        }
    }

    init {
        dirtyFlags = -0x1L
        button.setTag(null)
        rootLayout = os[0] as ConstraintLayout
        rootLayout.setTag(null)
        recyclerView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Routes button clicks to onItemClick with id 1; it must exist before invalidateAll
        // requests the first bind.
        clickAllListener = PositionClickListener(this, 1)
        invalidateAll()
    }
}
