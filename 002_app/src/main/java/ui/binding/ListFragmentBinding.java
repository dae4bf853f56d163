/*
 * Binds a list screen to a YtbList view model plus colors, layoutManager and adapter values. The
 * screen is a root FrameLayout holding a SwipeRefreshLayout, a RecyclerView, one view found by id
 * and three included layouts. Setters and LiveData callbacks only OR bits into the shared
 * dirtyFlags word and request a rebind. executeBindings later takes and clears that word under the
 * same lock and pushes only the values whose bits are set. Each LiveData it reads is registered
 * under a local field id from 0 to 14, so later changes come back through onFieldChange and start
 * another pass.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;

import app.binding.fragment.BindingAdapters;
import app.binding3.ActionItemBinding;
import app.binding3.ItemBaseBinding;
import app.binding3.VisibilityBindingBase;
import app.ui.ViewUtilsKt;
import app.ytb.YtbList;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import app.loadmore.LoadMoreViewHelper;

import java.util.List;

import kotlin.Pair;

public class ListFragmentBinding extends ListBindingBase {
    /**
     * Sized for the 7 slots that mapBindings fills for this layout.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit map: 0x1 to 0x4000 are local fields 0 to 14 (bit 1L << id), 0x8000 viewModel, 0x10000
     * colors, 0x40000 layoutManager, 0x100000 adapter, and 0x200000 a full rebind. The constructor
     * ends in invalidateAll, which replaces the initial -1 with 0x200000.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout frameRoot;

    static {
        // The three included layouts sit inside slot 0 (frameRoot), and their bindings land in
        // slots 3, 4 and 5. The constructor hands these to the base as header (3), empty (4) and
        // footer (5).
        INCLUDES.setIncludes(0, new String[]{"layout_empty_view", "layout_loading_view", "layout_error_view"}, new int[]{3, 4, 5}, new int[]{com.ixvonex.extractor.host.nongp.R.layout.layout_empty_view, com.ixvonex.extractor.host.nongp.R.layout.layout_loading_view, com.ixvonex.extractor.host.nongp.R.layout.layout_error_view});
        VIEWS_WITH_IDS = new SparseIntArray();
        // This view is found by its id rather than by a binding tag, and it goes into slot 6, the
        // last of the 7 slots.
        VIEWS_WITH_IDS.put(free.pure.youtube.advanced.tuber.R.id.a09, 6);
    }
    public ListFragmentBinding(DataBindingComponent data_binding_component, View view) {
        // mapBindings walks the view tree once and returns the 7-slot array that the private
        // constructor unpacks by index.
        this(data_binding_component, view, ViewDataBinding.mapBindings(data_binding_component, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    // The bound views are mapped once and handed over here, before the super constructor runs.
    private ListFragmentBinding(DataBindingComponent data_binding_component, View view, Object[] bindings) {
        // 15 is the local field count, which matches field ids 0 to 14 handled in onFieldChange
        // and the markDirtyField methods.
        super(data_binding_component, view, 15, (ItemBaseBinding)bindings[3], (ActionItemBinding)bindings[5], (VisibilityBindingBase)bindings[4], (RecyclerView)bindings[2], (SwipeRefreshLayout)bindings[1], (View)bindings[6]);
        frameRoot = (FrameLayout)bindings[0];
        // Clears the tags that data binding used to locate these views during mapping, so they
        // hold no binding markers afterwards.
        frameRoot.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        // Stores this binding on the root under the dataBinding id, so DataBindingUtil.getBinding
        // can find it later from the view.
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // Forces the first pass to bind everything, including the refresh color that only a full
        // rebind applies.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x200000 is part of every mask tested in executeBindings,
            // so every value is recomputed and pushed anyway.
            dirtyFlags = 0x200000L;
        }
        // Each included binding keeps its own dirty flags, so it must be invalidated separately or
        // its views would keep stale values.
        header.invalidateAll();
        empty.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own pending bits are checked first. After that, any pending change inside an
            // included layout also counts.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (empty.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 is only in the list mask 0x359040, so this setter alone rebinds just the
     * RecyclerView data. Property id 15 is the same id that setVariable routes here.
     */
    public void setLayoutManager(RecyclerView.ItemDecoration layout_manager) {
        layoutManager = layout_manager;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Bit 0x100000 is also only in the list mask 0x359040, so only bindRecyclerData reruns.
     * Property id 19 matches the setVariable branch.
     */
    public void setAdapter(RecyclerView.LayoutManager adapter) {
        this.adapter = adapter;
        synchronized(this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycle_owner) {
        // LiveData registered through updateLiveDataRegistration is observed against this owner.
        // The included bindings get the same owner so their own LiveData follow it too.
        super.setLifecycleOwner(lifecycle_owner);
        header.setLifecycleOwner(lifecycle_owner);
        empty.setLifecycleOwner(lifecycle_owner);
        footer.setLifecycleOwner(lifecycle_owner);
    }

    /**
     * 0x8000 is inside every per-value mask (0x208xxx) and the list mask. A new model therefore
     * re-reads and re-registers every LiveData on the next pass, and a null model unregisters
     * them.
     */
    public void setViewModel(YtbList ytb_list) {
        viewModel = ytb_list;
        synchronized(this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * 0x10000 is only in the list mask, so new colors rebind the RecyclerView data and nothing
     * else.
     */
    public void setColors(int[] acolor) {
        colors = acolor;
        synchronized(this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int bindingVariable, Object data) {
        if (33 == bindingVariable) {
            setViewModel((YtbList)data);
        }
        else if (18 == bindingVariable) {
            setColors((int[])data);
        }
        else if (12 == bindingVariable) {
            Pair pair = (Pair)data;
        }
        else if (15 == bindingVariable) {
            setLayoutManager((RecyclerView.ItemDecoration)data);
        }
        else if (11 == bindingVariable) {
            FragmentManager fragmentManager = (FragmentManager)data;
        }
        else {
            if (19 != bindingVariable) {
                return false;
            }
            setAdapter((RecyclerView.LayoutManager)data);
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int bindingVariable) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 14: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField14(bindingVariable);
            }
            case 13: {
                VisibilityBindingBase binding = (VisibilityBindingBase)data;
                return markDirtyField13(bindingVariable);
            }
            case 12: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField12(bindingVariable);
            }
            case 11: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField11(bindingVariable);
            }
            case 10: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField10(bindingVariable);
            }
            case 9: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField9(bindingVariable);
            }
            case 8: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField8(bindingVariable);
            }
            case 7: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField7(bindingVariable);
            }
            case 6: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField6(bindingVariable);
            }
            case 5: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField5(bindingVariable);
            }
            case 4: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField4(bindingVariable);
            }
            case 3: {
                MutableLiveData liveData = (MutableLiveData)data;
                return markDirtyField3(bindingVariable);
            }
            case 2: {
                ActionItemBinding binding = (ActionItemBinding)data;
                return markDirtyField2(bindingVariable);
            }
            case 1: {
                ItemBaseBinding binding = (ItemBaseBinding)data;
                return markDirtyField1(bindingVariable);
            }
            // Field 0 falls through to the code after the switch, which handles the empty-icon
            // LiveData.
            case 0: 
        }
        MutableLiveData liveData = (MutableLiveData)data;
        return markDirtyField0(bindingVariable);
    }

    /**
     * Sets bit 1L << field id, here 0x1. Only bindingVariable 0, the whole-object change, counts;
     * a change of a single sub-property returns false and marks nothing. Every markDirtyField
     * method follows the same pattern.
     */
    public final boolean markDirtyField0(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fields 1, 2 and 13 are the included bindings. Their bits 0x2, 0x4 and 0x2000 appear in no
     * executeBindings mask, so they only make a pass happen, and the included bindings then run
     * through executeBindingsOn.
     */
    public final boolean markDirtyField1(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField2(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField3(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField4(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField5(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField6(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField7(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField8(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField9(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField10(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField11(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField12(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean markDirtyField13(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 14 sets 0x4000, which together with 0x8000 and 0x200000 forms the 0x20c000 mask for
     * the loading visibility.
     */
    public final boolean markDirtyField14(int bindingVariable) {
        if (bindingVariable == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // The flags are taken and reset under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are copied into locals so that one pass uses a consistent set of values even if a
        // setter runs meanwhile.
        YtbList viewModel = this.viewModel;
        int[] acolor = this.colors;
        RecyclerView.ItemDecoration layoutManager = this.layoutManager;
        RecyclerView.LayoutManager adapter = this.adapter;
        // Unlike the other values, this one has no else branch inside the outer block, so it must
        // start as null.
        Boolean loadingShown = null;
        Boolean emptyShown;
        boolean refreshEnabled;
        Integer errorIcon;
        List headerList;
        Integer errorText;
        boolean refreshVisible;
        Integer emptyText;
        Boolean errorShown;
        RecyclerView.OnScrollListener recyclerOption;
        Integer emptyIcon;
        List dataList;
        LoadMoreViewHelper itemType;
        boolean refreshing;
        // 0x35dff9 covers every bit except the included-binding bits 0x2, 0x4 and 0x2000 and the
        // unused 0x20000 and 0x80000. A pass caused only by those skips all reads.
        if ((0x35dff9L & dirty) != 0L) {
            // Only a new model or a full rebind (0x208000) refreshes the recycled view pool value.
            // A null model yields null.
            recyclerOption = (dirty & 0x208000L) != 0L && viewModel != null ? viewModel.getRecycledViewPool() : null;
            // Example: if only the empty-state LiveData changed, dirty is 0x20. The test 0x20 &
            // 0x208001 is zero, so this block is skipped, and only the 0x208020 branch reads its
            // value.
            if ((dirty & 0x208001L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEmptyIconRes();
                } else {
                    liveData = null;
                }
                // Switches field 0's observer to the new LiveData, or drops it when the model is
                // null, so later changes arrive as onFieldChange(0).
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    emptyIcon = (Integer)liveData.getValue();
                } else {
                    emptyIcon = null;
                }
            } else {
                emptyIcon = null;
            }
            if ((dirty & 0x208008L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getErrorIconRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    errorIcon = (Integer)liveData.getValue();
                } else {
                    errorIcon = null;
                }
            } else {
                errorIcon = null;
            }
            if ((dirty & 0x208010L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getHasDataState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                // safeUnbox turns a null or unset value into false, so the refresh layout is
                // hidden until the state says true.
                refreshVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                refreshVisible = false;
            }
            if ((dirty & 0x208020L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEmptyState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    emptyShown = (Boolean)liveData.getValue();
                } else {
                    emptyShown = null;
                }
            } else {
                emptyShown = null;
            }
            // The items list and the second list are read together because bindRecyclerData needs
            // both. A change in either, field 6 or 12, re-reads both along with the loader.
            if ((dirty & 0x359040L) != 0L) {
                LiveData liveData;
                LiveData liveData1;
                if (viewModel != null) {
                    liveData = viewModel.getItemsFlow();
                    itemType = viewModel.getLoader();
                    liveData1 = viewModel.getEmptyItemsFlow();
                } else {
                    liveData1 = null;
                    liveData = null;
                    itemType = null;
                }
                // Both lists are registered even if only one changed, keeping fields 6 and 12 tied
                // to the current model's LiveData.
                updateLiveDataRegistration(6, liveData);
                updateLiveDataRegistration(12, liveData1);
                if (liveData != null) {
                    dataList = (List)liveData.getValue();
                } else {
                    dataList = null;
                }
                if (liveData1 != null) {
                    headerList = (List)liveData1.getValue();
                } else {
                    headerList = null;
                }
            } else {
                headerList = null;
                dataList = null;
                itemType = null;
            }
            if ((dirty & 0x208480L) != 0L) {
                LiveData liveData;
                LiveData liveData1;
                if (viewModel != null) {
                    liveData = viewModel.getRefreshingState();
                    liveData1 = viewModel.getLoadingState();
                } else {
                    liveData1 = null;
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                updateLiveDataRegistration(10, liveData1);
                // The refreshing state feeds refreshing, and the loading state feeds
                // refreshEnabled. Either one changing (0x80 or 0x400) recomputes both, because
                // setRefreshState takes them as a pair.
                Boolean refreshingValue = liveData != null ? (Boolean)liveData.getValue() : null;
                Boolean refreshEnabledValue = liveData1 != null ? (Boolean)liveData1.getValue() : null;
                refreshing = ViewDataBinding.safeUnbox(refreshingValue);
                refreshEnabled = ViewDataBinding.safeUnbox(refreshEnabledValue);
            } else {
                refreshing = false;
                refreshEnabled = false;
            }
            if ((dirty & 0x208100L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getNullDataState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    errorShown = (Boolean)liveData.getValue();
                } else {
                    errorShown = null;
                }
            } else {
                errorShown = null;
            }
            if ((dirty & 0x208200L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getErrorMessageRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    errorText = (Integer)liveData.getValue();
                } else {
                    errorText = null;
                }
            } else {
                errorText = null;
            }
            if ((dirty & 0x208800L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getEmptyMessageRes();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                if (liveData != null) {
                    emptyText = (Integer)liveData.getValue();
                } else {
                    emptyText = null;
                }
            } else {
                emptyText = null;
            }
            // Bit 0x4000 is field 14. With no else branch, loadingShown stays null when the block
            // is skipped.
            if ((dirty & 0x20c000L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getInitialLoadingState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(14, liveData);
                if (liveData != null) {
                    loadingShown = (Boolean)liveData.getValue();
                }
            }
        } else {
            // With no relevant bit set, every value falls back to null or false. The output calls
            // below are guarded by the same masks, so these defaults are never pushed.
            errorShown = null;
            errorText = null;
            recyclerOption = null;
            emptyIcon = null;
            dataList = null;
            headerList = null;
            emptyText = null;
            emptyShown = null;
            errorIcon = null;
            itemType = null;
            loadingShown = null;
            refreshing = false;
            refreshEnabled = false;
            refreshVisible = false;
        }
        // Saved so that the RecyclerView rebind below tests exactly the mask that decided whether
        // the lists were read.
        long listDirty = dirty & 0x359040L;
        if ((dirty & 0x208001L) != 0L) {
            // header receives the empty-state values: icon res, message res and whether the empty
            // view shows.
            header.setTotal(emptyIcon);
        }
        if ((dirty & 0x208800L) != 0L) {
            header.setCount(emptyText);
        }
        if ((dirty & 0x208020L) != 0L) {
            header.setShowEmpty(emptyShown);
        }
        if ((dirty & 0x208008L) != 0L) {
            // footer receives the error-state values and the model itself.
            footer.setTotal(errorIcon);
        }
        if ((dirty & 0x208000L) != 0L) {
            footer.setItem(viewModel);
            // The scroll and refresh listeners are rebound only when the model changes or on a
            // full rebind, since both depend on the model alone.
            BindingAdapters.addScrollListener(recyclerView, recyclerOption);
            BindingAdapters.setRefreshListener(refreshLayout, viewModel);
        }
        if ((dirty & 0x208200L) != 0L) {
            footer.setCount(errorText);
        }
        if ((0x208100L & dirty) != 0L) {
            footer.setShowEmpty(errorShown);
        }
        if ((0x20c000L & dirty) != 0L) {
            // empty gets the initial-loading flag. A null value reaches setVisible unchanged when
            // the LiveData has no value yet.
            empty.setVisible(loadingShown);
        }
        if (listDirty != 0L) {
            // The model is passed three times, and the list values are null whenever the model is
            // null.
            BindingAdapters.bindRecyclerData(recyclerView, dataList, headerList, false, acolor, viewModel, viewModel, itemType, viewModel, layoutManager, null, null, adapter);
        }
        // 0x200000 is set only by invalidateAll, so the refresh color comes from a resource once
        // per full rebind and never from a setter.
        if ((0x200000L & dirty) != 0L) {
            SwipeRefreshLayout layout = refreshLayout;
            BindingAdapters.setRefreshColor(layout, ViewDataBinding.getColorFromResource(layout, com.ixvonex.extractor.host.nongp.R.color.color_loading_ixvonex));
        }
        if ((dirty & 0x208010L) != 0L) {
            // Driven by the has-data LiveData (field 4).
            ViewUtilsKt.setVisible(refreshLayout, refreshVisible);
        }
        if ((dirty & 0x208480L) != 0L) {
            // Runs on loading or refreshing changes, with both booleans already unboxed to false
            // when null.
            BindingAdapters.setRefreshState(refreshLayout, refreshEnabled, refreshing);
        }
        // Included layouts are executed last, so they flush the values just set on them, and their
        // own pending changes, in this same pass.
        executeBindingsOn(header);
        executeBindingsOn(empty);
        executeBindingsOn(footer);
    }
}
