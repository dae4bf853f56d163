/*
 * Places a fragment into the container whenever the FragmentManager or the SearchFilterEntity
 * changes. setCallbacks and setViewModel set dirty bits and request a rebind. executeBindings then
 * reads the entity's frame layout id, fragment class and tid, packs the tid into a new Bundle
 * under "search_type_key", and hands all of it with the manager to ViewUtilsKt.showFragment.
 */
package app.search.toolbar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.search.filter.SearchFilterEntity;

import app.search.filter2.FilterConditionFragment;

import app.ui.ViewUtilsKt;

import app.demo.binding.ClickCallback;

import androidx.databinding.DataBindingComponent;

import com.ixvonex.extractor.base.R;

import androidx.fragment.app.FragmentManager;

@SuppressWarnings("unchecked")
public class FrameBindingImpl extends FrameBinding {
  /**
   * Bits are 0x1 for callbacks, 0x8 for the view model and 0x10 for full invalidation; -1 keeps
   * hasPendingBindings true before the first pass.
   */
  public long dirtyFlags = -1;

  public FrameBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0  ,(FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
    this.container.setTag(null);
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
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setCallbacks(FragmentManager Callbacks) {
    this.callbacks = Callbacks;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public void setViewModel(SearchFilterEntity ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (10 == variableId) {
      setCallbacks((FragmentManager) variable);
    }
    else if (16 == variableId) {
      // accepted, but not bound by this layout
      ClickCallback click = (ClickCallback) variable;
    }
    else if (23 == variableId) {
      // accepted, but not bound by this layout
      Boolean select = (Boolean) variable;
    }
    else if (6 == variableId) {
      setViewModel((SearchFilterEntity) variable);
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
    FragmentManager callbacks = this.callbacks;
    Class<FilterConditionFragment> vmFragmentClass = null;
    SearchFilterEntity vm = this.viewModel;
    int vmFrameLayoutId = 0;
    Bundle bundle = null;

    // The mask 0x19 covers all three bits this class sets, so any of them triggers the fragment
    // pass. With a null entity the call still happens, with a null class and bundle and a layout
    // id of 0.
    if ((dirtyFlags & 0x19L) != 0) {

        if (vm != null) {
          // read vm.frameLayoutId
          vmFrameLayoutId = vm.getFrameLayoutId();
          bundle = new Bundle();
          bundle.putSerializable("search_type_key", vm.getTid());
          // read vm.fragmentClass
          vmFragmentClass = vm.getFragmentClass();
        }
    }
    if ((dirtyFlags & 0x19L) != 0) {
      ViewUtilsKt.showFragment(this.container, callbacks, vmFragmentClass, null, true, false, bundle, false, vmFrameLayoutId);
    }
  }
}
