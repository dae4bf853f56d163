/*
 * Binds a playlist-add screen to its view model, whose LiveData values drive a container holding
 * an included loading view, a RecyclerView and two clickable text views. Setters and LiveData
 * change callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock, then refreshes only the views whose masks
 * match. A LiveData registered in slot n sets bit 1 shl n when it changes. Clicks come through two
 * PlaylistClickListener instances, which call onItemClick with their source id.
 */
package app.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.GradientDrawable
import app.binding.fragment.BindingAdapters
import app.binding3.VisibilityBindingBase
import app.binding.handler.Item
import app.dialog2.BaseDialogFragment
import app.ui.setVisible
import view.PlaylistClickListener
import com.ixvonex.module.playlist_impl.page.playlist_add.PlaylistAddViewModel
import playlist.create.PlaylistCreateFragment

/**
 * Views are taken from the mapBindings array by index: 2 is the container, 5 the included loading
 * binding, 3 the RecyclerView, 1 and 4 the text views, and 6 the view found by id. The count 7
 * matches slots 0 to 6 handled in onFieldChange.
 */
open class PlaylistAddBinding2 private constructor(f: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    PlaylistAddBinding(f, view, 7, bindings[2] as FrameLayout?, bindings[5] as VisibilityBindingBase?, bindings[3] as RecyclerView?, bindings[4] as TextView?, bindings[1] as TextView?, bindings[6] as View?), PlaylistClickListener.ClickHandler {

    constructor(f: DataBindingComponent?, view: View) : this(f, view, mapBindings(f, view))

    companion object {
        // Layout slot 2 includes layout_loading_view, whose binding lands at index 5 of the
        // bindings array. Both tables are filled once in init, before any instance calls
        // mapBindings.
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(2, arrayOf("layout_loading_view"), intArrayOf(5), intArrayOf(com.ixvonex.extractor.host.nongp.R.layout.layout_loading_view))
            // Maps one view id to index 6, so mapBindings can place that view in the array by its
            // id.
            sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.a0r, 6)
        }

        private fun mapBindings(f: DataBindingComponent?, view: View): Array<Any?> {
            return ViewDataBinding.mapBindings(f, view, 7, sIncludes, sViewsWithIds)
        }
    }

    /**
     * Bit set of pending work. Bits 0x1 to 0x40 are LiveData slots 0 to 6, 0x80 is the view model,
     * 0x100 is ids, 0x200 is the item decoration and 0x400 is a full rebind. The starting -1 is
     * replaced in init by invalidateAll.
     */
    var mDirtyFlags = -1L
    val mboundView0: ConstraintLayout
    val mCallback2: View.OnClickListener
    val mCallback1: View.OnClickListener

    /**
     * The tags cleared here were used by mapBindings to locate views. The callbacks are created
     * before invalidateAll so they exist when the requested rebind installs them on the text
     * views.
     */
    init {
        container.setTag(null)
        mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        recyclerView.setTag(null)
        titleView.setTag(null)
        countView.setTag(null)
        setRootTag(view)
        mCallback2 = PlaylistClickListener(this, 2)
        mCallback1 = PlaylistClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Pending while this binding has any dirty bit or the included loading binding still has its
     * own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return if (includedBinding.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Replaces every bit with 0x400, which each block in executeBindings tests. The next pass
     * therefore rereads all LiveData and reinstalls the click listeners and the title background.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L
        }
        includedBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Source 1 comes from mCallback1 on countView and source 2 from mCallback2 on titleView. Both
     * set the loading flag, and source 1 also opens PlaylistCreateFragment with the view model's
     * video URL and tracking params in its arguments. Without a view model, neither source does
     * anything.
     */
    final override fun onItemClick(sourceId: Int, callbackArg_0: View) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val model = viewModel
                if (model != null) {
                    model.loadingLiveData.value = true
                }
            }
        } else {
            val model = viewModel
            if (model != null) {
                model.loadingLiveData.value = true
                val videoUrl = model.videoUrl
                val createTrackingParams = model.trackingParams
                val fragment = PlaylistCreateFragment()
                val bundle = Bundle()
                bundle.putString("CreateVideoUrl", videoUrl)
                bundle.putString("CreateTrackingParams", createTrackingParams)
                fragment.arguments = bundle
                BaseDialogFragment.showDialog(fragment)
            }
        }
    }

    /**
     * 0x200 lies only inside the 0x7C3 mask, so a new decoration rebinds just the RecyclerView
     * data.
     */
    fun setItemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        this.itemDecoration = itemDecoration
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * 0x80 lies in every LiveData mask, so a new view model re-registers all six LiveData slots
     * against the new instance.
     */
    fun setViewModel(viewModel: PlaylistAddViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * Forwarded so the included binding's own LiveData are observed under the same lifecycle.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        includedBinding.setLifecycleOwner(owner)
    }

    /**
     * Example: with only 0x100 dirty, masks 0x7F7 and 0x7C3 match while 0x484, 0x490 and 0x4A0
     * give zero, so only bindRecyclerData runs.
     */
    fun setIds(ids: IntArray?) {
        this.ids = ids
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * The ids 33, 18 and 15 match those sent by notifyPropertyChanged in the three setters; any
     * other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            33 -> setViewModel(variable as PlaylistAddViewModel?)
            18 -> setIds(variable as IntArray?)
            15 -> setItemDecoration(variable as RecyclerView.ItemDecoration?)
            else -> return false
        }
        return true
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration. Each handler marks only its
     * own bit and accepts only fieldId 0, meaning the observed value as a whole changed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as LiveData<*>?
                return onChangeFieldZero(fieldId)
            }
            1 -> {
                `object` as LiveData<*>?
                return onChangeFieldOne(fieldId)
            }
            2 -> {
                `object` as LiveData<*>?
                return onChangeFieldTwo(fieldId)
            }
            3 -> {
                `object` as VisibilityBindingBase?
                return onChangeFieldThree(fieldId)
            }
            4 -> {
                `object` as LiveData<*>?
                return onChangeFieldFour(fieldId)
            }
            5 -> {
                `object` as LiveData<*>?
                return onChangeFieldFive(fieldId)
            }
            6 -> {
                `object` as LiveData<*>?
                return onChangeFieldSix(fieldId)
            }
        }
        return false
    }

    /**
     * Slot 3 sets 0x8, which no mask in executeBindings tests. The included binding is refreshed
     * instead by executeBindingsOn at the end of the pass.
     */
    fun onChangeFieldThree(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    fun onChangeFieldSix(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
    }

    fun onChangeFieldTwo(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    fun onChangeFieldZero(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    fun onChangeFieldFive(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    fun onChangeFieldOne(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    fun onChangeFieldFour(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    override fun executeBindings() {
        // Flags are read and cleared in one locked step. A change arriving during this pass
        // therefore sets fresh bits and schedules another pass rather than being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model = viewModel
        val ids = this.ids
        val decoration = itemDecoration
        // These defaults stand when a block is skipped. They are read only by later blocks guarded
        // by the same mask, so a skipped default is not applied to a view.
        var optionItems: List<*>? = null
        var options: List<*>? = null
        var listState = false
        var contentVisible = false
        var scale = 0.0f
        var loadingVisible: Boolean? = null
        // 0x7F7 is the union of the four masks below and leaves out only 0x8.
        if ((0x7F7L and dirtyFlags) != 0L) {
            // The recycler data depends on slots 0, 1 and 6, the view model, ids, the decoration
            // and a full rebind, hence 0x7C3. All three values are reread together because
            // bindRecyclerData takes them in one call.
            if ((dirtyFlags and 0x7C3L) != 0L) {
                val listStateData: LiveData<*>?
                val optionsData: LiveData<*>?
                val optionItemsData: LiveData<*>?
                if (model != null) {
                    listStateData = model.errorState
                    optionsData = model.emptyItemsFlow
                    optionItemsData = model.itemsFlow
                } else {
                    listStateData = null
                    optionsData = null
                    optionItemsData = null
                }
                // Registering null drops the observer for that slot, so a cleared view model stops
                // its change callbacks.
                updateLiveDataRegistration(0, listStateData)
                updateLiveDataRegistration(1, optionsData)
                updateLiveDataRegistration(6, optionItemsData)
                // safeUnbox turns a missing Boolean into false.
                val listStateValue = listStateData?.value as Boolean?
                options = optionsData?.value as List<*>?
                optionItems = optionItemsData?.value as List<*>?
                listState = ViewDataBinding.safeUnbox(listStateValue)
            }
            if ((dirtyFlags and 0x484L) != 0L) {
                val contentVisibleData: LiveData<*>? = if (model != null) {
                    model.hasDataState
                } else {
                    null
                }
                updateLiveDataRegistration(2, contentVisibleData)
                contentVisible = ViewDataBinding.safeUnbox(contentVisibleData?.value as Boolean?)
            }
            // A missing scale unboxes to 0, which the max below lifts to 1.
            if ((dirtyFlags and 0x490L) != 0L) {
                val scaleData: LiveData<*>? = if (model != null) {
                    model.scaleLiveData
                } else {
                    null
                }
                updateLiveDataRegistration(4, scaleData)
                scale = ViewDataBinding.safeUnbox(scaleData?.value as Float?)
            }
            if ((dirtyFlags and 0x4A0L) != 0L) {
                val loadingVisibleData: LiveData<*>? = if (model != null) {
                    model.initialLoadingState
                } else {
                    null
                }
                updateLiveDataRegistration(5, loadingVisibleData)
                // Unlike the other values, loadingVisible stays null when the LiveData or its
                // value is missing, and that null is passed to setVisible on the included binding.
                if (loadingVisibleData != null) {
                    loadingVisible = loadingVisibleData.value as Boolean?
                }
            }
        }
        if ((dirtyFlags and 0x490L) != 0L) {
            // Container height follows the scale, never below one unit of the base dimension
            val layout = container
            val dimension = layout.resources.getDimension(free.pure.youtube.advanced.tuber.R.dimen.kl)
            val layoutParams = layout.layoutParams
            // Example: scale 2.5 with a 40 px dimension gives 100 px, while scale 0.3 gives 40 px.
            layoutParams.height = (Math.max(scale, 1.0f) * dimension).toInt()
            layout.layoutParams = layoutParams
        }
        if ((0x4A0L and dirtyFlags) != 0L) {
            includedBinding.setVisible(loadingVisible)
        }
        if ((dirtyFlags and 0x484L) != 0L) {
            // The list and the count view share hasDataState, so both show or hide together.
            setVisible(recyclerView, contentVisible)
            setVisible(countView, contentVisible)
        }
        if ((0x7C3L and dirtyFlags) != 0L) {
            // Missing ids become an empty array, and the view model fills three of the parameter
            // positions.
            BindingAdapters.bindRecyclerData(recyclerView, optionItems as List<Item>?, options as List<Item>?, listState, ids ?: IntArray(0), model, model, null, model, decoration, null, null, null)
        }
        // Only a full rebind installs the listeners and the title background, since none of them
        // depend on data.
        if ((0x400L and dirtyFlags) != 0L) {
            titleView.setOnClickListener(mCallback2)
            titleView.background = GradientDrawable().apply {
                setColor(-845021)
                // The corner radius is 2 dp converted to pixels, for example 6 px at density 3.
                cornerRadius = 2.0f * titleView.resources.displayMetrics.density
            }
            countView.setOnClickListener(mCallback1)
        }
        // Runs the included loading binding's pending work in the same pass.
        executeBindingsOn(includedBinding)
    }
}
