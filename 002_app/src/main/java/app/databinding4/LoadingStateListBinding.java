/*
 * Binds a RecyclerView screen, with an included loading view and an included error view, to a
 * YtbList view model. Setters and LiveData change callbacks OR bits into dirtyFlags and request a
 * rebind; executeBindings reads and clears those bits under the lock, fetches only the LiveData
 * whose bits are set, re-registers their observers and pushes the values into the list and the two
 * included bindings. The list is hidden while the null-data state or the initial-loading state is
 * true. The included bindings are invalidated, given the lifecycle owner and executed along with
 * this one.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Pair;

import free.pure.youtube.advanced.tuber.R;

import app.binding.fragment.BindingAdapters;
import app.loadmore.LoadMoreViewHelper;
import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import app.ui.ViewUtilsKt;
import app.ytb.YtbList;

public class LoadingStateListBinding extends ContentListBinding {

    /**
     * Describes the two layouts included under the root; 9 is the total slot count, the same one
     * passed to mapBindings below.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);

    public static final SparseIntArray viewIdMap;

    /**
     * Bits 0x1 to 0x200 stand for observed slots 0 to 9, 0x400 for the view model, 0x800 for
     * indices, 0x1000 for the item decoration, 0x4000 for the layout manager and 0x10000 for a
     * full rebind; 0x20000 and 0x40000 are set only inside executeBindings to choose a branch of
     * the list-visibility logic.
     */
    public long dirtyFlags;

    public final FrameLayout loadingContainer;

    static {
        // Both includes sit under slot 0, the root, and land in slots 2 and 3, which the
        // constructor casts to VisibilityBindingBase and ActionItemBinding.
        includedLayouts.setIncludes(0, new String[] {"layout_loading_view", "layout_error_view"}, new int[] {2, 3},
                new int[] {com.ixvonex.extractor.host.nongp.R.layout.layout_loading_view,
                com.ixvonex.extractor.host.nongp.R.layout.layout_error_view});
        // Slots 4 to 8 are found by view id; slot 1, the RecyclerView, has no entry here, and its
        // tag is cleared in the constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.d5, 4);
        viewIdMap.put(R.id.a0b, 5);
        viewIdMap.put(R.id.zy, 6);
        viewIdMap.put(R.id.kf, 7);
        viewIdMap.put(R.id.a09, 8);
    }

    public LoadingStateListBinding(androidx.databinding.DataBindingComponent component,
                                   View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, includedLayouts, viewIdMap));
    }

    private LoadingStateListBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // 10 is the number of observable slots, 0 to 9, that onFieldChange and
        // updateLiveDataRegistration use.
        super(component, root, 10,
                (ConstraintLayout) bindings[4]
                , (ActionItemBinding) bindings[3]
                , (ImageView) bindings[7]
                , (VisibilityBindingBase) bindings[2]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[6]
                , (ImageView) bindings[5]
                , (View) bindings[8]
        );
        // -1 marks everything dirty; invalidateAll at the end replaces it with 0x10000 and
        // invalidates both included bindings, so the first pass binds every view.
        this.dirtyFlags = -1L;
        this.loadingContainer = (FrameLayout) bindings[0];
        this.loadingContainer.setTag(null);
        this.list.setTag(null);
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Reports pending work when this binding has any dirty bit or either included binding still
     * does, since executeBindings runs them as part of its own pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x10000, because that bit is in every input mask tested in
        // executeBindings and so forces every value to be read again.
        synchronized(this) {
                dirtyFlags = 0x10000L;
        }
        // Included bindings are reset as well, so they also take part in the next full pass.
        errorBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Every setter follows one pattern: store the value, OR its own bit under the lock, notify
     * with its property id, then requestRebind; bit 0x4000 here feeds only the bindRecyclerData
     * call.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 is only in the list mask 0x15e10, so a new decoration re-runs bindRecyclerData
     * and leaves the included views alone.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Passed on to both included bindings so their LiveData observers follow the same lifecycle as
     * this one.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x400 is in every input mask, so a new view model causes every LiveData to be fetched
     * again and every observer to be registered against it.
     */
    public void setViewModel(YtbList viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setIndices(int[] indices) {
        this.indices = indices;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Dispatches by variable id; the casts on ids 11 and 12 still throw ClassCastException for a
     * value of the wrong type, and any id not listed returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((YtbList) variable);
        }
        else if (18 == variableId) {
            setIndices((int[]) variable);
        }
        else if (19 == variableId) {
            setItemDecoration((RecyclerView.ItemDecoration) variable);
        }
        else if (12 == variableId) {
            // Accepted but not bound in this layout
            Pair<?, ?> refreshPair = (Pair<?, ?>) variable;
        }
        else if (11 == variableId) {
            // Accepted but not bound in this layout
            androidx.fragment.app.FragmentManager host = (androidx.fragment.app.FragmentManager) variable;
        }
        else if (15 == variableId) {
            setLayoutManager((RecyclerView.LayoutManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId
    ) {
        // Sends a change in observed slot N to onChangeItemN; only field id 0 marks anything
        // dirty, and any other slot or field id returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 : {
                LiveData liveData = (LiveData) object;
                return onChangeItem0(fieldId);
            }
            case 1 : {
                LiveData liveData = (LiveData) object;
                return onChangeItem1(fieldId);
            }
            case 2 : {
                ActionItemBinding errorView = (ActionItemBinding) object;
                return onChangeItem2(fieldId);
            }
            case 3 : {
                LiveData liveData = (LiveData) object;
                return onChangeItem3(fieldId);
            }
            case 4 : {
                LiveData liveData = (LiveData) object;
                return onChangeItem4(fieldId);
            }
            case 5 : {
                LiveData liveData = (LiveData) object;
                return onChangeItem5(fieldId);
            }
            case 6 : {
                VisibilityBindingBase loadingView = (VisibilityBindingBase) object;
                return onChangeItem6(fieldId);
            }
            case 7 : {
                LiveData liveData = (LiveData) object;
                return onChangeItem7(fieldId);
            }
            case 8 : {
                LiveData liveData = (LiveData) object;
                return onChangeItem8(fieldId);
            }
            case 9 : {
                LiveData liveData = (LiveData) object;
                return onChangeItem9(fieldId);
            }
        }
        return false;
    }
    /**
     * Each onChangeItemN ORs bit 1 << N; slot 2, the ActionItemBinding, sets 0x4 and slot 6, the
     * VisibilityBindingBase, sets 0x40, and since no mask in executeBindings tests these two bits
     * they only make hasPendingBindings report true.
     */
    public final boolean onChangeItem2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem6(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem9(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem5(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem7(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem8(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItem1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one locked step means bits set by another thread during this
            // pass are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        YtbList viewModel = this.viewModel;
        int[] indices = this.indices;
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        RecyclerView.ItemDecoration itemDecoration = this.itemDecoration;
        RecyclerView.OnScrollListener viewPool;
        Boolean loading;
        Integer loadingText;
        Integer loadingIcon;
        List items;
        List footerItems;
        boolean hideList;
        Boolean error;
        LoadMoreViewHelper controller;
        // 0x15fbb joins every bit that feeds a value computed below; when none is set, the else
        // branch leaves every value null or false.
        if ((dirtyFlags & 0x15fbbL) != 0L) {
            viewPool = (dirtyFlags & 0x10400L) != 0L && viewModel != null ? viewModel.getRecycledViewPool() : null;
            // For each LiveData the model's getter is called, updateLiveDataRegistration re-points
            // that slot's observer so later changes call onFieldChange, then the current value is
            // read; with no model or no LiveData the value stays null. Slot 0 watches
            // getNullDataState.
            if ((dirtyFlags & 0x10401L) != 0L) {
                LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getNullDataState();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    loading = (Boolean) loadingData.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            // Slot 1 watches getErrorMessageRes; its Integer goes to loadingBinding.setCount.
            if ((dirtyFlags & 0x10402L) != 0L) {
                LiveData loadingTextData;
                if (viewModel != null) {
                    loadingTextData = viewModel.getErrorMessageRes();
                } else {
                    loadingTextData = null;
                }
                updateLiveDataRegistration(1, loadingTextData);
                if (loadingTextData != null) {
                    loadingText = (Integer) loadingTextData.getValue();
                } else {
                    loadingText = null;
                }
            } else {
                loadingText = null;
            }
            // Slot 3 watches getErrorIconRes; its Integer goes to loadingBinding.setTotal.
            if ((dirtyFlags & 0x10408L) != 0L) {
                LiveData loadingIconData;
                if (viewModel != null) {
                    loadingIconData = viewModel.getErrorIconRes();
                } else {
                    loadingIconData = null;
                }
                updateLiveDataRegistration(3, loadingIconData);
                if (loadingIconData != null) {
                    loadingIcon = (Integer) loadingIconData.getValue();
                } else {
                    loadingIcon = null;
                }
            } else {
                loadingIcon = null;
            }
            // The loader and the two lists are fetched under 0x15e10, the same mask that gates
            // bindRecyclerData, so that call always gets a consistent set; slot 4 watches
            // getEmptyItemsFlow and slot 9 getItemsFlow.
            if ((dirtyFlags & 0x15e10L) != 0L) {
                LiveData footerItemsData;
                LiveData itemsData;
                if (viewModel != null) {
                    controller = viewModel.getLoader();
                    footerItemsData = viewModel.getEmptyItemsFlow();
                    itemsData = viewModel.getItemsFlow();
                } else {
                    controller = null;
                    footerItemsData = null;
                    itemsData = null;
                }
                updateLiveDataRegistration(4, footerItemsData);
                updateLiveDataRegistration(9, itemsData);
                if (footerItemsData != null) {
                    footerItems = (List) footerItemsData.getValue();
                } else {
                    footerItems = null;
                }
                if (itemsData != null) {
                    items = (List) itemsData.getValue();
                } else {
                    items = null;
                }
            } else {
                footerItems = null;
                items = null;
                controller = null;
            }
            // getNullDataState is observed a second time, through slot 5, for list visibility, so
            // visibility has its own dirty bit apart from slot 0.
            long hideListFlags = dirtyFlags & 0x104a0L;
            if (hideListFlags != 0L) {
                LiveData hideListData;
                if (viewModel != null) {
                    hideListData = viewModel.getNullDataState();
                } else {
                    hideListData = null;
                }
                updateLiveDataRegistration(5, hideListData);
                // safeUnbox turns a null Boolean into false, so a missing model or value does not
                // hide the list.
                hideList = ViewDataBinding.safeUnbox(hideListData != null ? (Boolean) hideListData.getValue() : null);
                if (hideListFlags != 0L) {
                    // Only look at the empty state when the list is not already hidden
                    if (hideList) {
                        // 0x40000 means the null-data state already hides the list, so the
                        // initial-loading state below is not read; 0x20000 means it must be read.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                hideList = false;
            }
            // Slot 8 watches getInitialLoadingState, and its Boolean, possibly null, goes to
            // errorBinding.setVisible.
            if ((dirtyFlags & 0x10500L) != 0L) {
                LiveData errorData;
                if (viewModel != null) {
                    errorData = viewModel.getInitialLoadingState();
                } else {
                    errorData = null;
                }
                updateLiveDataRegistration(8, errorData);
                if (errorData != null) {
                    error = (Boolean) errorData.getValue();
                } else {
                    error = null;
                }
            } else {
                error = null;
            }
        } else {
            hideList = false;
            error = null;
            viewPool = null;
            loading = null;
            loadingText = null;
            loadingIcon = null;
            controller = null;
            footerItems = null;
            items = null;
        }
        long listFlags = dirtyFlags & 0x15e10L;
        boolean listHidden;
        // Only reached with bit 0x20000, that is when the null-data state is false; slot 7 then
        // watches getInitialLoadingState and its value alone decides visibility.
        if ((dirtyFlags & 0x20000L) != 0L) {
            LiveData listEmptyData;
            if (viewModel != null) {
                listEmptyData = viewModel.getInitialLoadingState();
            } else {
                listEmptyData = null;
            }
            updateLiveDataRegistration(7, listEmptyData);
            listHidden = ViewDataBinding.safeUnbox(listEmptyData != null ? (Boolean) listEmptyData.getValue() : null);
        } else {
            listHidden = false;
        }
        // Net rule: the list is hidden when the null-data state or the initial-loading state is
        // true, with null read as false. Example: null-data false and initial-loading true sets
        // 0x20000, listHidden becomes true and the list is made invisible; with both false it
        // stays visible. With no visibility bit dirty, listHidden is forced false and is not
        // applied.
        long listHiddenFlags = dirtyFlags & 0x104a0L;
        if (listHiddenFlags != 0L) {
            if (hideList) {
                listHidden = true;
            }
        } else {
            listHidden = false;
        }
        // Each view update below runs only under its own mask, so an unrelated change such as a
        // new item decoration leaves the included views untouched.
        if ((dirtyFlags & 0x10408L) != 0L) {
            this.loadingBinding.setTotal(loadingIcon);
        }
        if ((dirtyFlags & 0x10400L) != 0L) {
            this.loadingBinding.setItem(viewModel);
            BindingAdapters.addScrollListener(this.list, viewPool);
        }
        if ((dirtyFlags & 0x10402L) != 0L) {
            this.loadingBinding.setCount(loadingText);
        }
        if ((dirtyFlags & 0x10401L) != 0L) {
            this.loadingBinding.setShowEmpty(loading);
        }
        if ((dirtyFlags & 0x10500L) != 0L) {
            this.errorBinding.setVisible(error);
        }
        if (listHiddenFlags != 0L) {
            ViewUtilsKt.setVisible(this.list, !listHidden);
        }
        // The list, items, footer items, indices, the model in several positions, the loader,
        // decoration and layout manager all go to bindRecyclerData; items and footerItems are null
        // when the model or its LiveData is null.
        if (listFlags != 0L) {
            BindingAdapters.bindRecyclerData(this.list, items, footerItems, false, indices, viewModel, viewModel, controller,
                    viewModel, itemDecoration, null, null, layoutManager);
        }
        // Included bindings run last, after the values above were pushed into them, so they apply
        // those values in this same pass.
        executeBindingsOn(this.errorBinding);
        executeBindingsOn(this.loadingBinding);
    }
}
