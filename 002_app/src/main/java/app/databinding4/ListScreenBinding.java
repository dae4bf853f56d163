/*
 * Binds a refreshable list screen to a YtbList view model: a root container, a swipe-refresh
 * layout around a RecyclerView, and included header and footer bindings. Setters and LiveData
 * callbacks only record bits in dirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes those bits and reads just the LiveData groups whose bits are set,
 * registering each in a numbered slot. It then pushes the values into the header, footer, list and
 * refresh layout. onFieldChange maps each slot number back to one bit, and invalidateAll sets the
 * bit that every group tests, forcing a full pass.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import kotlin.Pair;

import app.loadmore.LoadMoreViewHelper;
import app.binding.fragment.BindingAdapters;
import app.ytb.YtbList;
import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import app.ui.ViewUtilsKt;

public class ListScreenBinding extends RefreshableListBinding {

    /**
     * Records that the root view, binding index 0, includes the loading and error layouts as
     * binding indexes 3 and 4. The size 11 matches the eleven views mapBindings is asked to find.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to binding indexes 5 to 10 so mapBindings can find views that carry no
     * binding tag. Indexes 1 and 2 are found through their tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_loading_view", "layout_error_view"}, new int[]{3, 4},
                new int[]{com.ixvonex.extractor.host.nongp.R.layout.layout_loading_view,
                com.ixvonex.extractor.host.nongp.R.layout.layout_error_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.header_layout, 5);
        sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.header_title, 6);
        sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.header_subtitle, 7);
        sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.header_icon, 8);
        sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.header_image, 9);
        sViewsWithIds.put(free.pure.youtube.advanced.tuber.R.id.header_divider, 10);
    }

    @NonNull
    public final FrameLayout container;
    /**
     * Bit set of pending changes. Bits 1 to 0x800 mirror observed slots 0 to 11, 0x1000 the view
     * model, 0x2000 the indices, 0x8000 the layout manager, 0x20000 the item decoration and
     * 0x40000 a full rebind. executeBindings adds 0x80000 or 0x100000 while it runs. Reads and
     * writes happen under the lock on this, and the initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    /**
     * Finds the eleven views under root in one pass, using the include and id tables, and hands
     * the resulting array to the private constructor.
     */
    public ListScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ListScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The array indexes follow the tables above: 5 to 10 come from view ids, 3 and 4 are the
        // loading and error bindings, 1 and 2 the refresh layout and list, and 0 the root
        // container. The 12 equals the number of observed slots, 0 to 11, used by onFieldChange.
        super(bindingComponent, root, 12, (ConstraintLayout) bindings[5], (ActionItemBinding) bindings[4],
                (ImageView) bindings[9], (ImageView) bindings[8], (VisibilityBindingBase) bindings[3],
                (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (TextView) bindings[6],
                (TextView) bindings[7], (View) bindings[10]);
        this.container = (FrameLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.container.setTag(null);
        this.list.setTag(null);
        this.refreshLayout.setTag(null);
        // Storing this under the dataBinding tag lets the binding be looked up from its root view.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // Schedules the first full bind, which sets every view and the refresh colour.
        invalidateAll();
        return;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x40000;
        }
        this.footer.invalidateAll();
        this.header.invalidateAll();
        requestRebind();
        return;
    }

    /**
     * Each setter stores its value, marks its bit under the lock, notifies listeners with its
     * variable id (15 here) and schedules a rebind. Bit 0x8000 lies only in the recycler mask
     * 0x6b210, so a new layout manager reaches only the bindRecyclerData call.
     */
    public void setLayoutManager(@Nullable RecyclerView.LayoutManager layoutManager1) {
        this.layoutManager = layoutManager1;
        synchronized (this) {
            this.dirtyFlags |= 0x8000;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
        return;
    }

    /**
     * Bit 0x20000 likewise lies only in the recycler mask, so a new decoration reruns only
     * bindRecyclerData.
     */
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration1) {
        this.itemDecoration = itemDecoration1;
        synchronized (this) {
            this.dirtyFlags |= 0x20000;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
        return;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        return;
    }

    /**
     * Bit 0x1000 is part of every mask in executeBindings, so a new view model makes all its
     * LiveData be read and registered again. For example, flags 0x1000 pass the 0x41002 test, so
     * the header total is rebound too.
     */
    public void setViewModel(@Nullable YtbList viewModel1) {
        this.viewModel = viewModel1;
        synchronized (this) {
            this.dirtyFlags |= 0x1000;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
        return;
    }

    /**
     * The array is kept in the scrollState field and handed to bindRecyclerData as its indices
     * argument. Its bit 0x2000 lies only in the recycler mask 0x6b210.
     */
    public void setIndices(@Nullable int[] indices1) {
        this.scrollState = indices1;
        synchronized (this) {
            this.dirtyFlags |= 0x2000;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
        return;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((YtbList) variable);
        } else if (18 == variableId) {
            setIndices((int[]) variable);
        } else if (12 == variableId) {
            Pair pair = (Pair) variable;
        } else if (11 == variableId) {
            androidx.fragment.app.FragmentManager presenter = (androidx.fragment.app.FragmentManager) variable;
        } else if (15 == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        } else if (19 == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each onChange method records one dirty bit and returns true only for fieldId 0, the
     * whole-value change that a LiveData update reports. Any other id leaves the flags alone and
     * returns false. This one sets 0x80 for slot 7.
     */
    public final boolean onChangeHeaderEnabled(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80;
        }
        return true;
    }

    /**
     * Slot 4, the item list LiveData, sets 0x10, which lies in the recycler mask 0x6b210.
     */
    public final boolean onChangeViewModelList(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10;
        }
        return true;
    }

    public final boolean onChangeViewModelRemote(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeHeaderIcon(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangeHeaderSubtitle(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeFooterError(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x400;
        }
        return true;
    }

    public final boolean onChangeFooterVisible(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x800;
        }
        return true;
    }

    public final boolean onChangeHeaderSelected(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20;
        }
        return true;
    }

    public final boolean onChangeHeaderTitle(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelRefresh(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100;
        }
        return true;
    }

    /**
     * Slot 9, the empty-items LiveData, sets 0x200, which also reruns bindRecyclerData.
     */
    public final boolean onChangeViewModelData(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200;
        }
        return true;
    }

    public final boolean onChangeHeaderTotal(int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ActionItemBinding errorView = (ActionItemBinding) object;
                return onChangeViewModelRemote(fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeHeaderTitle(fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeHeaderIcon(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeHeaderSubtitle(fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelList(fieldId);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeHeaderSelected(fieldId);
            }
            case 6: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeHeaderTotal(fieldId);
            }
            case 7: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeHeaderEnabled(fieldId);
            }
            case 8: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelRefresh(fieldId);
            }
            case 9: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelData(fieldId);
            }
            case 10: {
                VisibilityBindingBase loadingView = (VisibilityBindingBase) object;
                return onChangeFooterError(fieldId);
            }
            case 11: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeFooterVisible(fieldId);
            }
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        YtbList viewModel = this.viewModel;
        int[] indices = this.scrollState;
        RecyclerView.LayoutManager layoutManager1 = this.layoutManager;
        RecyclerView.ItemDecoration itemDecoration1 = this.itemDecoration;
        List dataList;
        Integer countValue;
        Boolean footerVisible;
        RecyclerView.OnScrollListener recyclerConfig;
        Boolean showEmpty;
        LoadMoreViewHelper actionHandler;
        List extraList;
        boolean showList;
        Integer totalValue;
        boolean refreshEnabled;
        boolean refreshing;
        // 0x6bbfe is the union of every group mask below. When none is dirty, each value keeps its
        // null or false default.
        if ((0x6bbfeL & dirtyFlags) != 0L) {
            // Read only when the view model itself changed or on a full rebind, that is bit 0x1000
            // or 0x40000.
            recyclerConfig = (dirtyFlags & 0x41000L) != 0L && viewModel != null ? viewModel.getRecycledViewPool() : null;
            if ((dirtyFlags & 0x41002L) != 0L) {
                LiveData total = viewModel != null ? viewModel.getErrorIconRes() : null;
                // Registering under slot 1 means a later change of this LiveData calls
                // onFieldChange with slot 1. That sets bit 2, which brings this group back on the
                // next pass.
                updateLiveDataRegistration(1, total);
                totalValue = total != null ? (Integer) total.getValue() : null;
            } else {
                totalValue = null;
            }
            if ((dirtyFlags & 0x4100cL) != 0L) {
                LiveData showListData = viewModel != null ? viewModel.getHasDataState() : null;
                updateLiveDataRegistration(2, showListData);
                // safeUnbox turns a missing or null value into false.
                showList = ViewDataBinding.safeUnbox(showListData != null ? (Boolean) showListData.getValue() : null);
                if ((dirtyFlags & 0x4100cL) != 0L) {
                    // marks whether the fallback visibility source has to be read below
                    if (showList) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                showList = false;
            }
            // Both lists and the loader are read together because bindRecyclerData takes them in
            // one call. A new view model, indices, layout manager or decoration, or a change to
            // either list LiveData, reruns this group.
            if ((dirtyFlags & 0x6b210L) != 0L) {
                LiveData dataListData;
                LiveData extraListData;
                if (viewModel != null) {
                    dataListData = viewModel.getItemsFlow();
                    actionHandler = viewModel.getLoader();
                    extraListData = viewModel.getEmptyItemsFlow();
                } else {
                    dataListData = null;
                    extraListData = null;
                    actionHandler = null;
                }
                updateLiveDataRegistration(4, dataListData);
                updateLiveDataRegistration(9, extraListData);
                dataList = dataListData != null ? (List) dataListData.getValue() : null;
                extraList = extraListData != null ? (List) extraListData.getValue() : null;
            } else {
                dataList = null;
                extraList = null;
                actionHandler = null;
            }
            // Slots 5 and 8 feed a single setRefreshState call, so a change in either one re-reads
            // both values.
            if ((dirtyFlags & 0x41120L) != 0L) {
                LiveData refreshEnabledData;
                LiveData refreshingData;
                if (viewModel != null) {
                    refreshEnabledData = viewModel.getRefreshingState();
                    refreshingData = viewModel.getLoadingState();
                } else {
                    refreshingData = null;
                    refreshEnabledData = null;
                }
                updateLiveDataRegistration(5, refreshEnabledData);
                updateLiveDataRegistration(8, refreshingData);
                Boolean refreshEnabledValue = refreshEnabledData != null ? (Boolean) refreshEnabledData.getValue() : null;
                Boolean refreshingValue = refreshingData != null ? (Boolean) refreshingData.getValue() : null;
                refreshEnabled = ViewDataBinding.safeUnbox(refreshEnabledValue);
                refreshing = ViewDataBinding.safeUnbox(refreshingValue);
            } else {
                refreshing = false;
                refreshEnabled = false;
            }
            // Slot 6 feeds the header's empty-state input and slot 7, below, its count. Each is
            // read only when its own bit or the view model changes.
            if ((dirtyFlags & 0x41040L) != 0L) {
                LiveData showEmptyData = viewModel != null ? viewModel.getNullDataState() : null;
                updateLiveDataRegistration(6, showEmptyData);
                showEmpty = showEmptyData != null ? (Boolean) showEmptyData.getValue() : null;
            } else {
                showEmpty = null;
            }
            if ((dirtyFlags & 0x41080L) != 0L) {
                LiveData count = viewModel != null ? viewModel.getErrorMessageRes() : null;
                updateLiveDataRegistration(7, count);
                countValue = count != null ? (Integer) count.getValue() : null;
            } else {
                countValue = null;
            }
            // Slot 11, bit 0x800, drives the footer's visibility.
            if ((dirtyFlags & 0x41800L) != 0L) {
                LiveData footerVisibleData = viewModel != null ? viewModel.getInitialLoadingState() : null;
                updateLiveDataRegistration(11, footerVisibleData);
                footerVisible = footerVisibleData != null ? (Boolean) footerVisibleData.getValue() : null;
            } else {
                footerVisible = null;
            }
        } else {
            footerVisible = null;
            countValue = null;
            showEmpty = null;
            recyclerConfig = null;
            totalValue = null;
            dataList = null;
            extraList = null;
            actionHandler = null;
            showList = false;
            refreshEnabled = false;
            refreshing = false;
        }
        boolean listVisible;
        // The has-data value is read again, under slot 3, only when the first read gave false. For
        // example, a false value sets 0x80000, this read also yields false, and the refresh layout
        // is hidden. A true value sets 0x100000 and skips this read.
        if ((dirtyFlags & 0x80000L) != 0L) {
            LiveData showContent = viewModel != null ? viewModel.getHasDataState() : null;
            updateLiveDataRegistration(3, showContent);
            listVisible = ViewDataBinding.safeUnbox(showContent != null ? (Boolean) showContent.getValue() : null);
        } else {
            listVisible = false;
        }
        // The layout is visible when either read gave true. When the visibility group is not dirty
        // the value goes unused, because the setVisible call below is skipped too.
        if ((dirtyFlags & 0x4100cL) != 0L) {
            if (showList) {
                listVisible = true;
            }
        } else {
            listVisible = false;
        }
        // Each write repeats its group's mask, so a view is touched only when one of its inputs
        // changed.
        if ((0x41002L & dirtyFlags) != 0L) {
            this.header.setTotal(totalValue);
        }
        if ((0x41000L & dirtyFlags) != 0L) {
            // The header gets the view model, and the scroll and refresh listeners are reattached,
            // only for a new view model or a full rebind.
            this.header.setItem(viewModel);
            BindingAdapters.addScrollListener(this.list, recyclerConfig);
            BindingAdapters.setRefreshListener(this.refreshLayout, viewModel);
        }
        if ((0x41080L & dirtyFlags) != 0L) {
            this.header.setCount(countValue);
        }
        if ((0x41040L & dirtyFlags) != 0L) {
            this.header.setShowEmpty(showEmpty);
        }
        if ((0x41800L & dirtyFlags) != 0L) {
            this.footer.setVisible(footerVisible);
        }
        if ((0x6b210L & dirtyFlags) != 0L) {
            // Passes both lists, the scroll indices, the loader, the decoration and the layout
            // manager together, so a change to any one of them rebinds the list as a whole.
            BindingAdapters.bindRecyclerData(this.list, dataList, extraList, false, indices, viewModel, viewModel, actionHandler, viewModel, itemDecoration1, null, null, layoutManager1);
        }
        // The refresh colour depends on no variable, so it is applied only on a full rebind from
        // invalidateAll.
        if ((0x40000L & dirtyFlags) != 0L) {
            BindingAdapters.setRefreshColor(this.refreshLayout, ViewDataBinding.getColorFromResource(this.refreshLayout, com.ixvonex.extractor.host.nongp.R.color.color_loading_ixvonex));
        }
        if ((0x4100cL & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisible(this.refreshLayout, listVisible);
        }
        if ((0x41120L & dirtyFlags) != 0L) {
            BindingAdapters.setRefreshState(this.refreshLayout, refreshing, refreshEnabled);
        }
        // The included bindings are flushed after the values above were pushed into them, so their
        // own passes see the new inputs.
        executeBindingsOn(this.footer);
        executeBindingsOn(this.header);
    }
}
