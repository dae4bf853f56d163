/*
 * Binds a GuideViewModel to the ViewPager in the guide layout using the data binding dirty-flag
 * pattern. Setting the view model, a change in its pageIndex LiveData, or a call to invalidateAll
 * each sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the
 * flags under the lock and syncs the pager. The view model is both the adapter's source and the
 * page change listener, while pageIndex drives the current page.
 */
package app.guide

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.ixvonex.extractor.base.R
import com.ixvonex.module.guide_impl.guide.GuideViewModel
import guide2.GuidePagerAdapter
import androidx.lifecycle.MutableLiveData

open class GuideViewPagerBinding(f: DataBindingComponent?, view: View) : GuideBaseBinding(f, view, 1) {

    val viewPager: ViewPager
    /**
     * Bit 1 marks a pageIndex change, bit 2 a new view model and bit 4 a full invalidate; the
     * field starts with all bits set.
     */
    var mDirtyFlags: Long = -1
    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0.toLong()
        }
        val viewModel = this.viewModel
        var viewModelPageIndex0 = 0
        // Mask 7 covers all three bits, so any pending change runs the pager sync below.
        val viewModelPageIndex3 = dirtyFlags and 7L != 0.toLong()
        if (viewModelPageIndex3) {
            val viewModelPageIndex = viewModel?.pageIndex
            // Registers pageIndex as observed field 0 so that later value changes come back
            // through onFieldChange; a null pageIndex unboxes to 0.
            updateLiveDataRegistration(0, viewModelPageIndex)
            viewModelPageIndex0 = ViewDataBinding.safeUnbox(viewModelPageIndex?.value)
        }
        if (viewModelPageIndex3) {
            this.viewPager.let { viewPager ->
                viewPager.adapter ?: viewPager.setAdapter(GuidePagerAdapter(viewModel!!))
                // Removing before adding keeps the view model registered only once, however often
                // bindings run.
                viewPager.removeOnPageChangeListener(viewModel)
                viewPager.addOnPageChangeListener(viewModel)
                if (viewPager.adapter != null && viewPager.currentItem != viewModelPageIndex0) {
                    // Only jumps when the adapter has that page, so an index of 5 with 3 pages
                    // leaves the current item alone.
                    if (viewPager.adapter!!.count > viewModelPageIndex0) {
                        viewPager.currentItem = viewModelPageIndex0
                    }
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0.toLong()
        }
    }

    fun setViewModel(guideViewModel: GuideViewModel?) {
        this.viewModel = guideViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2.toLong()
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    fun onLiveDataChanged(fieldId: Int): Boolean {
        return when (fieldId) {
            0 -> {
                synchronized(this) { this.mDirtyFlags = this.mDirtyFlags or 1.toLong() }
                true
            }
            else -> false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (33 != variableId) {
            return false
        }
        setViewModel(variable as GuideViewModel?)
        return true
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, variableId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                obj as MutableLiveData<*>?
                onLiveDataChanged(variableId)
            }
            else -> false
        }
    }

    init {
        val bindings = ViewDataBinding.mapBindings(f, view, 1, null, null)
        this.viewPager = bindings[0] as ViewPager
        viewPager.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
