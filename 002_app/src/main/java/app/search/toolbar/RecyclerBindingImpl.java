/*
 * Feeds a RecyclerView from a SubscriptionListContract. Setting the contract or the padding array
 * sets a dirty bit and requests a rebind. executeBindings then pulls the contract's error state,
 * empty-items and items LiveData plus its loader. It registers the three LiveData in local slots 0
 * to 2 so their changes reach onFieldChange, and passes the current values to
 * BindingAdapters.bindRecyclerData. A LiveData change sets its own bit, and on a true return the
 * library schedules a rebind.
 */
package app.search.toolbar;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.fragment.BindingAdapters;

import app.binding.handler.SubscriptionListContract;

import androidx.lifecycle.MutableLiveData;

import app.loadmore.LoadMoreViewHelper;

import androidx.databinding.DataBindingComponent;

import com.ixvonex.extractor.base.R;

import java.util.List;

@SuppressWarnings("unchecked")
public class RecyclerBindingImpl extends RecyclerBinding {
  /**
   * Bits are 0x1 error state, 0x2 empty items, 0x4 items, 0x8 contract, 0x10 padding and 0x20 full
   * invalidation. The mask 0x3f covers all six, so any change rebinds everything.
   */
  public long dirtyFlags = -1;

  public final ConstraintLayout root;

  public RecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  // The bound views are mapped once and shared by both constructors.
  private RecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 3 reserves the three LiveData observer slots used by updateLiveDataRegistration.
    super(bindingComponent, root, 3  ,(RecyclerView) bindings[1]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.recyclerView.setTag(null);
    // Here root is the View parameter, not the ConstraintLayout field of the same name.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
    if (dirtyFlags != 0) {
      return true;
    }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        MutableLiveData errorState = (MutableLiveData) object;
        return onChangeErrorState(fieldId);
      }
      case 1: {
        MutableLiveData emptyItems = (MutableLiveData) object;
        return onChangeEmptyItems(fieldId);
      }
      case 2: {
        MutableLiveData items = (MutableLiveData) object;
        return onChangeItems(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeErrorState(int fieldId) {
    // Only fieldId 0, a whole-value change, sets the bit; other field ids return false and cause
    // no rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    return true;
  }
  public final boolean onChangeEmptyItems(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    return true;
  }
  public final boolean onChangeItems(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    return true;
  }

  public void setAdapter(SubscriptionListContract Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public void setItemPadding(int[] ItemPadding) {
    this.itemPadding = ItemPadding;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (33 == variableId) {
      setAdapter((SubscriptionListContract) variable);
    }
    else if (18 == variableId) {
      setItemPadding((int[]) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData errorState = null;
    List itemsGet = null;
    List emptyItemsGet = null;
    LiveData emptyItems = null;
    Boolean errorStateGet = null;
    boolean vmErrorStateGet = false;
    // The getters are read only when the contract is non-null, so a null contract binds null
    // lists, a false error flag and a null loader.
    SubscriptionListContract vm = adapter;
    int[] itemPadding = this.itemPadding;
    LoadMoreViewHelper loaderr = null;
    LiveData items = null;

    if ((dirtyFlags & 0x3fL) != 0) {

        if (vm != null) {
          // read vm.errorState
          errorState = vm.getErrorState();
          // read vm.emptyItems
          emptyItems = vm.getEmptyItemsFlow();
          // read vm.items
          items = vm.getItemsFlow();
          // read vm.loader
          loaderr = vm.getLoader();
        }
        // When the contract is null, all three slots are registered with null, which drops any
        // observer left from an earlier contract.
        updateLiveDataRegistration(0, errorState);
        updateLiveDataRegistration(1, emptyItems);
        updateLiveDataRegistration(2, items);

        if (errorState != null) {
          // read vm.errorState.getValue()
          errorStateGet = (Boolean) errorState.getValue();
        }

        if (emptyItems != null) {
          // read vm.emptyItems.getValue()
          emptyItemsGet = (List) emptyItems.getValue();
        }

        if (items != null) {
          // read vm.items.getValue()
          itemsGet = (List) items.getValue();
        }

        // safeUnbox turns a null Boolean into false, so an error-state LiveData with no value yet
        // reads as no error.
        vmErrorStateGet = ViewDataBinding.safeUnbox(errorStateGet);
    }
    if ((dirtyFlags & 0x3fL) != 0) {
      // The contract is passed in three argument positions, and the last four arguments are null.
      BindingAdapters.bindRecyclerData(this.recyclerView, itemsGet, emptyItemsGet, vmErrorStateGet, itemPadding, vm, vm, loaderr, vm, null, null, null, null);
    }
  }
}
