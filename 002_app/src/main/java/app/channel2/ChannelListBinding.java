/*
 * Binds a list view model to a screen with a swipe-refresh layout, a recycler view and three
 * included state layouts. Setters store inputs such as the view model, page indices, fragment
 * target and layout objects, each marking a bit in dirtyFlags. The view model's LiveData values
 * are observed through sixteen registration slots, and onFieldChange turns their changes into
 * further bits. executeBindings takes and clears the bits and re-registers and reads only the
 * LiveData its masks call for. It then pushes resources and show flags into the includes, rebinds
 * the list, refresh state and visibility, and finally runs the includes' own bindings. Lifecycle
 * owner, invalidation and pending checks are passed on to all three includes.
 */
package app.channel2;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.fragment.BindingAdapters;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import kotlin.Pair;

import app.loadmore.LoadMoreViewHelper;

import app.binding3.ActionItemBinding;
import app.binding3.ItemBaseBinding;
import app.binding3.VisibilityBindingBase;

import app.ui.ViewUtilsKt;

import app.ytb.YtbList;

public class ChannelListBinding extends FragmentListBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot n of the sixteen observed slots sets bit 1<<n (0x1 to 0x8000). 0x10000 to 0x200000
     * belong to the six setter inputs (viewModel, pageIndices, pendingFragment, layoutManager,
     * navigator, adapter), and 0x400000 means a full refresh.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // The root at index 0 includes the loading, empty and error layouts at binding indexes 3,
        // 4 and 5, in that order.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, new String[]{"layout_loading_view", "layout_empty_view", "layout_error_view"}, new int[]{3, 4, 5},
                new int[]{com.ixvonex.extractor.host.nongp.R.layout.layout_loading_view,
                com.ixvonex.extractor.host.nongp.R.layout.layout_empty_view,
                com.ixvonex.extractor.host.nongp.R.layout.layout_error_view});
        // No extra views are looked up by id alone.
        sViewsWithIds = null;
    }

    public ChannelListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are mapped: 0 the root layout, 1 the refresh layout, 2 the recycler view and 3
        // to 5 the included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    private ChannelListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of sixteen observed fields matches registration slots 0 to 15 used by
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 16, ((ItemBaseBinding) bindings[4]), ((ActionItemBinding) bindings[5]), ((VisibilityBindingBase) bindings[3]), ((RecyclerView) bindings[2]), ((SwipeRefreshLayout) bindings[1]));
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        // Storing the binding on the root under the dataBinding id lets it be looked up from that
        // view.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the three includes has some, so a caller
        // waiting on this binding also waits for the included layouts.
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }
        if(this.errorInclude.hasPendingBindings()) {
            return true;
        }
        else if(this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        else {
            return this.emptyInclude.hasPendingBindings() ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-refresh bit is part of every mask in executeBindings; the includes are
            // invalidated too so the whole screen redraws in one pass.
            this.dirtyFlags = 0x400000L;
        }
        this.errorInclude.invalidateAll();
        this.toolbarInclude.invalidateAll();
        this.emptyInclude.invalidateAll();
        this.requestRebind();
    }

    /**
     * Each setter here stores one input, sets its own bit under the lock, notifies its property id
     * and requests a rebind. All six setter bits fall inside the list mask 0x7f2090, so changing
     * any of them rebinds the recycler data.
     */
    public void setLayoutManager(RecyclerView.ItemDecoration layoutManager) {
        this.layoutManager = layoutManager;
        synchronized(this) {
            this.dirtyFlags |= 0x80000L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setItemDecoration(RecyclerView.LayoutManager adapter) {
        this.adapter = adapter;
        synchronized(this) {
            this.dirtyFlags |= 0x200000L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setClickHandler(FragmentManager navigator) {
        this.navigator = navigator;
        synchronized(this) {
            this.dirtyFlags |= 0x100000L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // Passing the owner on lets the includes' LiveData observers follow the same lifecycle as
        // this screen.
        super.setLifecycleOwner(owner);
        this.errorInclude.setLifecycleOwner(owner);
        this.toolbarInclude.setLifecycleOwner(owner);
        this.emptyInclude.setLifecycleOwner(owner);
    }

    public void setFragmentTarget(Pair<Class<Fragment>, Bundle> pendingFragment) {
        this.pendingFragment = pendingFragment;
        synchronized(this) {
            this.dirtyFlags |= 0x40000L;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setViewModel(YtbList viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x10000L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setSelectedIds(int[] pageIndices) {
        this.pageIndices = pageIndices;
        synchronized(this) {
            this.dirtyFlags |= 0x20000L;
        }
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if(33 == variableId) {
            this.setViewModel(((YtbList)variable));
            return handled;
        }
        else if(18 == variableId) {
            this.setSelectedIds(((int[])variable));
            return handled;
        }
        else if(12 == variableId) {
            this.setFragmentTarget(((Pair<Class<Fragment>, Bundle>)variable));
            return handled;
        }
        else if(15 == variableId) {
            this.setLayoutManager(((RecyclerView.ItemDecoration)variable));
            return handled;
        }
        else if(11 == variableId) {
            this.setClickHandler(((FragmentManager)variable));
            return handled;
        }
        else if(19 == variableId) {
            this.setItemDecoration(((RecyclerView.LayoutManager)variable));
            return handled;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeVisibility(fieldId);
            }
            case 1: {
                ItemBaseBinding binding = (ItemBaseBinding) object;
                return this.onChangeLoadingState(fieldId);
            }
            case 2: {
                ActionItemBinding binding = (ActionItemBinding) object;
                return this.onChangeEmptyState(fieldId);
            }
            case 3: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeEnabled(fieldId);
            }
            case 4: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeSelected(fieldId);
            }
            case 5: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeTitle(fieldId);
            }
            case 6: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeSubtitle(fieldId);
            }
            case 7: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeRefreshing(fieldId);
            }
            case 8: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeItems(fieldId);
            }
            case 9: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeTint(fieldId);
            }
            case 10: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeFooter(fieldId);
            }
            case 11: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeHeader(fieldId);
            }
            case 12: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeCount(fieldId);
            }
            case 13: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeProgress(fieldId);
            }
            case 14: {
                VisibilityBindingBase binding = (VisibilityBindingBase) object;
                return this.onChangeErrorState(fieldId);
            }
            case 15: {
                MutableLiveData liveData = (MutableLiveData) object;
                return this.onChangeScroll(fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Only fieldId 0, a change of the whole observed object, marks the bit; any other property id
     * returns false and schedules nothing.
     */
    public final boolean onChangeLoadingState(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
        }
    }

    public final boolean onChangeEmptyState(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Include bits 0x2, 0x4 and 0x4000 lie outside the 0x7fbff9 mask, so an include change only
     * causes a pass that ends by running the includes' own bindings.
     */
    public final boolean onChangeErrorState(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 16384L;
            return true;
        }
    }

    /**
     * Slot 7 holds the items LiveData, so this bit reaches the list-binding block.
     */
    public final boolean onChangeRefreshing(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x80L;
            return true;
        }
    }

    public final boolean onChangeTitle(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
            return true;
        }
    }

    public final boolean onChangeSubtitle(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x40L;
            return true;
        }
    }

    public final boolean onChangeVisibility(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    public final boolean onChangeCount(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 4096L;
            return true;
        }
    }

    public final boolean onChangeTint(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x200L;
            return true;
        }
    }

    public final boolean onChangeEnabled(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
        }
    }

    public final boolean onChangeSelected(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 16L;
            return true;
        }
    }

    public final boolean onChangeScroll(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x8000L;
            return true;
        }
    }

    public final boolean onChangeProgress(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x2000L;
            return true;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // requests another pass rather than being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        YtbList viewModel = this.viewModel;
        int[] pageIndices = this.pageIndices;
        Pair<Class<Fragment>, Bundle> pendingFragment = this.pendingFragment;
        RecyclerView.ItemDecoration layoutManager = this.layoutManager;
        FragmentManager navigator = this.navigator;
        RecyclerView.LayoutManager adapter = this.adapter;
        Boolean loadingShowing = null;
        LoadMoreViewHelper itemType;
        RecyclerView.OnScrollListener recyclerHelper;
        Integer emptyMessageRes;
        List items;
        boolean errorState;
        Integer errorIconRes;
        Boolean errorShowing;
        Boolean emptyShowing;
        boolean listVisible;
        boolean loadingState;
        Integer emptyIconRes;
        Integer errorMessageRes;
        List emptyItems;
        boolean refreshingState;
        // 0x7fbff9 is every bit except the three include slots; when only include bits are set,
        // every value defaults to null or false and no view block below runs.
        if((0x7fbff9L & flags) != 0L) {
            // The scroll helper is read only when the view-model or full-refresh bit (mask
            // 0x410000) is set.
            recyclerHelper = (flags & 0x410000L) != 0L && viewModel != null ? viewModel.getRecycledViewPool() : null;
            if((flags & 0x410001L) != 0L) {
                // Each LiveData block fetches its LiveData from the view model (null if there is
                // none) and re-registers it in its slot so later emissions reach onFieldChange. It
                // then reads the current value. Its mask is the slot bit plus the view-model and
                // full-refresh bits, so an emission on slot 0 sets 0x1, matches only 0x410001, and
                // refreshes just this value and toolbarInclude's count.
                LiveData data = viewModel == null ? null : viewModel.getEmptyMessageRes();
                this.updateLiveDataRegistration(0, data);
                emptyMessageRes = data == null ? null : (Integer) data.getValue();
            }
            else {
                emptyMessageRes = null;
            }
            if((flags & 0x410008L) != 0L) {
                LiveData data = viewModel == null ? null : viewModel.getErrorMessageRes();
                this.updateLiveDataRegistration(3, data);
                errorMessageRes = data == null ? null : (Integer) data.getValue();
            }
            else {
                errorMessageRes = null;
            }
            // Error state, items and empty items share one block because bindRecyclerData needs
            // all three. The mask covers slots 4, 7 and 13, the six setter bits and full refresh.
            if((flags & 0x7f2090L) != 0L) {
                LiveData errorStateData;
                LiveData itemsData;
                LiveData emptyItemsData;
                if(viewModel != null) {
                    errorStateData = viewModel.getErrorState();
                    itemsData = viewModel.getItemsFlow();
                    // The loader is read here but not observed, so it only updates when this block
                    // reruns.
                    itemType = viewModel.getLoader();
                    emptyItemsData = viewModel.getEmptyItemsFlow();
                }
                else {
                    emptyItemsData = null;
                    errorStateData = null;
                    itemsData = null;
                    itemType = null;
                }
                this.updateLiveDataRegistration(4, errorStateData);
                this.updateLiveDataRegistration(7, itemsData);
                this.updateLiveDataRegistration(13, emptyItemsData);
                Boolean errorStateValue = errorStateData != null ? (Boolean) errorStateData.getValue() : null;
                items = itemsData != null ? (List) itemsData.getValue() : null;
                emptyItems = emptyItemsData != null ? (List) emptyItemsData.getValue() : null;
                // safeUnbox turns a missing value into false, so a null view model or an unset
                // LiveData reads as no error.
                errorState = ViewDataBinding.safeUnbox(errorStateValue);
            }
            else {
                emptyItems = null;
                items = null;
                itemType = null;
                errorState = false;
            }
            if((flags & 0x410020L) != 0L) {
                LiveData data = viewModel == null ? null : viewModel.getHasDataState();
                this.updateLiveDataRegistration(5, data);
                listVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            }
            else {
                listVisible = false;
            }
            if((flags & 0x410040L) != 0L) {
                LiveData data = viewModel == null ? null : viewModel.getEmptyState();
                this.updateLiveDataRegistration(6, data);
                emptyShowing = data == null ? null : (Boolean) data.getValue();
            }
            else {
                emptyShowing = null;
            }
            // Refreshing and loading are read together because setRefreshState takes both.
            if((flags & 0x410900L) != 0L) {
                LiveData refreshingData;
                LiveData loadingData;
                if(viewModel != null) {
                    refreshingData = viewModel.getRefreshingState();
                    loadingData = viewModel.getLoadingState();
                }
                else {
                    loadingData = null;
                    refreshingData = null;
                }
                this.updateLiveDataRegistration(8, refreshingData);
                this.updateLiveDataRegistration(11, loadingData);
                Boolean refreshingValue = refreshingData != null ? (Boolean) refreshingData.getValue() : null;
                Boolean loadingValue = loadingData != null ? (Boolean) loadingData.getValue() : null;
                refreshingState = ViewDataBinding.safeUnbox(refreshingValue);
                loadingState = ViewDataBinding.safeUnbox(loadingValue);
            }
            else {
                loadingState = false;
                refreshingState = false;
            }
            if((flags & 0x410200L) != 0L) {
                LiveData data = viewModel == null ? null : viewModel.getNullDataState();
                this.updateLiveDataRegistration(9, data);
                errorShowing = data == null ? null : (Boolean) data.getValue();
            }
            else {
                errorShowing = null;
            }
            if((flags & 0x410400L) != 0L) {
                LiveData data = viewModel == null ? null : viewModel.getErrorIconRes();
                this.updateLiveDataRegistration(10, data);
                errorIconRes = data == null ? null : (Integer) data.getValue();
            }
            else {
                errorIconRes = null;
            }
            if((flags & 0x411000L) != 0L) {
                LiveData data = viewModel == null ? null : viewModel.getEmptyIconRes();
                this.updateLiveDataRegistration(12, data);
                emptyIconRes = data == null ? null : (Integer) data.getValue();
            }
            else {
                emptyIconRes = null;
            }
            // loadingShowing stays null unless the LiveData exists, so the include then receives
            // null rather than false.
            if((flags & 0x418000L) != 0L) {
                LiveData data = viewModel == null ? null : viewModel.getInitialLoadingState();
                this.updateLiveDataRegistration(15, data);
                if(data != null) {
                    loadingShowing = (Boolean) data.getValue();
                }
            }
        }
        else {
            errorShowing = null;
            recyclerHelper = null;
            errorIconRes = null;
            emptyMessageRes = null;
            items = null;
            emptyItems = null;
            emptyIconRes = null;
            emptyShowing = null;
            errorMessageRes = null;
            loadingShowing = null;
            itemType = null;
            errorState = false;
            refreshingState = false;
            loadingState = false;
            listVisible = false;
        }
        // Same mask as the list block above, so the recycler data is rebound only when one of its
        // inputs changed.
        long listFlags = flags & 0x7f2090L;
        // toolbarInclude receives the empty message, empty icon and empty-shown flag; emptyInclude
        // receives the error message, error icon, view model and null-data flag.
        if((flags & 0x410001L) != 0L) {
            this.toolbarInclude.setCount(emptyMessageRes);
        }
        if((flags & 0x411000L) != 0L) {
            this.toolbarInclude.setTotal(emptyIconRes);
        }
        if((flags & 0x410040L) != 0L) {
            this.toolbarInclude.setShowEmpty(emptyShowing);
        }
        if((flags & 0x410008L) != 0L) {
            this.emptyInclude.setCount(errorMessageRes);
        }
        if((flags & 0x410400L) != 0L) {
            this.emptyInclude.setTotal(errorIconRes);
        }
        // The scroll and refresh listeners depend only on the view model, so they are rebound only
        // on the 0x410000 bits.
        if((flags & 0x410000L) != 0L) {
            this.emptyInclude.setItem(viewModel);
            BindingAdapters.addScrollListener(this.recyclerView, recyclerHelper);
            BindingAdapters.setRefreshListener(this.refreshLayout, viewModel);
        }
        if((flags & 0x410200L) != 0L) {
            this.emptyInclude.setShowEmpty(errorShowing);
        }
        if((0x418000L & flags) != 0L) {
            this.errorInclude.setVisible(loadingShowing);
        }
        if(listFlags != 0L) {
            // The view model fills three argument positions alongside the items, empty items,
            // error flag, page indices, loader and the setter inputs.
            BindingAdapters.bindRecyclerData(this.recyclerView, items, emptyItems, errorState, pageIndices, viewModel, viewModel, itemType, viewModel, layoutManager, pendingFragment, navigator, adapter);
        }
        if((flags & 0x410020L) != 0L) {
            // The refresh layout is visible only while getHasDataState holds true; a null value
            // counts as false.
            ViewUtilsKt.setVisible(this.refreshLayout, listVisible);
        }
        if((0x400000L & flags) != 0L) {
            // The indicator color is a fixed resource, so it is set only on a full refresh.
            SwipeRefreshLayout layout = this.refreshLayout;
            BindingAdapters.setRefreshColor(layout, ViewDataBinding.getColorFromResource(layout, com.ixvonex.extractor.host.nongp.R.color.color_loading_ixvonex));
        }
        if((flags & 0x410900L) != 0L) {
            // Runs when slot 8 or slot 11 changes, always passing both current values.
            BindingAdapters.setRefreshState(this.refreshLayout, loadingState, refreshingState);
        }
        // The includes' bindings run last, after this pass has pushed new values into them, so
        // they update in the same pass.
        executeBindingsOn(this.errorInclude);
        executeBindingsOn(this.toolbarInclude);
        executeBindingsOn(this.emptyInclude);
    }

    /**
     * Slot 8 holds the refreshing LiveData, so this bit drives the setRefreshState block.
     */
    public final boolean onChangeItems(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x100L;
            return true;
        }
    }

    /**
     * Slot 11 holds the loading LiveData; its bit 0x800 lies in the 0x410900 mask.
     */
    public final boolean onChangeHeader(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x800L;
            return true;
        }
    }

    /**
     * Slot 10 holds the error icon LiveData, read under mask 0x410400.
     */
    public final boolean onChangeFooter(int fieldId) {
        if(fieldId != 0) {
            return false;
        }
        synchronized(this) {
            this.dirtyFlags |= 0x400L;
            return true;
        }
    }
}
