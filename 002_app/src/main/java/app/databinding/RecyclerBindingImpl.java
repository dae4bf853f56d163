/*
 * Binds a SubscriptionListContract into a RecyclerView. It observes three LiveData values from the
 * view model (error state, items and empty items) and, whenever any of them or any plain variable
 * changes, passes all current values to BindingAdapters.bindRecyclerData in one call. LiveData
 * changes set bits 0x1, 0x2 and 0x4 through onFieldChange, setters set bits 0x8 to 0x40, and
 * invalidateAll sets 0x80.
 */
package app.databinding;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Pair;

import app.binding.fragment.BindingAdapters;

import app.binding.handler.SubscriptionListContract;

public class RecyclerBindingImpl extends RecyclerBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Starts as all ones, so the binding is pending before the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds 2 views: the ConstraintLayout at index 0 and the RecyclerView at index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching the LiveData registrations 0, 1
        // and 2 made in executeBindings.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 lies within the 0xff mask in executeBindings, so a full invalidation reruns the
            // whole list bind.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object dataBind, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the error state, 1
        // the items and 2 the empty items. A true return asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 : {
                MutableLiveData observable = (MutableLiveData) dataBind;
                return onDataChanged0(fieldId);
            }
            case 1 : {
                MutableLiveData observable = (MutableLiveData) dataBind;
                return onDataChanged1(fieldId);
            }
            case 2 : {
                MutableLiveData observable = (MutableLiveData) dataBind;
                return onDataChanged2(fieldId);
            }
        }
        return false;
    }
    // field id 0 stands for every property of the observed value
    public final boolean onDataChanged0(int fieldId) {
        // Slot 0, the error state, maps to bit 0x1; any other field id is ignored and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 1, the items LiveData, maps to bit 0x2.
     */
    public final boolean onDataChanged1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Slot 2, the empty-items LiveData, maps to bit 0x4.
     */
    public final boolean onDataChanged2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids: 33 view model, 18 id array, 11 fragment manager, 12 page spec; any other id returns
        // false.
        if (33 == variableId) {
            setViewModel((SubscriptionListContract) variable);
        }
        else if (18 == variableId) {
            setIds((int[]) variable);
        }
        else if (11 == variableId) {
            setItem((FragmentManager) variable);
        }
        else if (12 == variableId) {
            setPageSpec((Pair) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(FragmentManager item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * A new view model sets 0x8, which makes executeBindings register the observers again against
     * the new model's LiveData.
     */
    public void setViewModel(SubscriptionListContract viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setIds(int[] ids) {
        this.ids = ids;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setPageSpec(Pair<Class<Fragment>, Bundle> pageSpec) {
        this.pageSpec = pageSpec;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dataDirtyFlags;
        synchronized(this) {
            // Snapshot and reset under the lock, so emissions or setters during the pass set new
            // bits and cause another rebind.
            dataDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        
        SubscriptionListContract vm = viewModel;
        int[] ids = this.ids;
        FragmentManager item = this.item;
        Pair<Class<Fragment>, Bundle> pageSpec = this.pageSpec;
        // Every dirty bit falls inside 0xff, so any change leads to a full rebind. Example: only
        // the items LiveData emits, giving flags 0x2; dirtyAll is 0x2 and bindRecyclerData runs
        // with every current value.
        long dirtyAll = dataDirtyFlags & 0xffL;

        List emptyItems = null;

        List items;

        boolean errorState;

        app.loadmore.LoadMoreViewHelper loader;

        if (dirtyAll != 0L) {
                LiveData errorStateData;
                LiveData itemsData;
                LiveData emptyItemsData;
                // With no view model all sources are null; registering null in the slots below
                // drops any earlier observers, and the list is bound with null items and no error.
                if (vm != null) {
                    errorStateData = vm.getErrorState();
                    itemsData = vm.getItemsFlow();
                    emptyItemsData = vm.getEmptyItemsFlow();
                    loader = vm.getLoader();
                } else {
                    errorStateData = null;
                    itemsData = null;
                    emptyItemsData = null;
                    loader = null;
                }
                // Registration happens before the values are read, so later emissions from these
                // LiveData set the dirty bits handled above.
                updateLiveDataRegistration(0, errorStateData);
                updateLiveDataRegistration(1, itemsData);
                updateLiveDataRegistration(2, emptyItemsData);

                // Each value is read once per pass; a LiveData that holds no value yet yields
                // null.
                Boolean errorStateValue = errorStateData != null ? (Boolean) errorStateData.getValue() : null;
                items = itemsData != null ? (List) itemsData.getValue() : null;
                if (emptyItemsData != null) {
                    emptyItems = (List) emptyItemsData.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing error state counts as no
                // error.
                errorState = safeUnbox(errorStateValue);
        } else {
                items = null;
                loader = null;
                errorState = false;
        }

        if (dirtyAll != 0L) {
            // The same view model fills three parameter positions of bindRecyclerData, next to the
            // ids, the loader from getLoader, the page spec and the fragment manager variable.
            BindingAdapters.bindRecyclerData(this.recyclerView, items, emptyItems, errorState, ids, vm, vm, loader, vm, null, (Pair) pageSpec, item, null);
        }
    }
}
