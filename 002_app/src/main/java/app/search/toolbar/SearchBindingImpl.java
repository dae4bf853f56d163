/*
 * Switches the fragment shown in the container from a SearchViewModel. setViewModel (id 33) and
 * setCallbacks (id 10) set bits and request a rebind. executeBindings reads the model's search
 * text event and fragment class list LiveData, registers them in observer slots 0 and 1, and
 * passes their current values with the FragmentManager to ViewUtilsKt.switchTabFragment. A new
 * value in either LiveData sets its bit through onFieldChange and leads to another pass.
 */
package app.search.toolbar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import app.ui.ViewUtilsKt;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.search_impl.search.SearchViewModel;

import androidx.databinding.DataBindingComponent;

import androidx.fragment.app.FragmentManager;

import java.util.List;

@SuppressWarnings("unchecked")
public class SearchBindingImpl extends SearchBinding {
  /**
   * Bits are 0x1 search text, 0x2 fragment classes, 0x4 view model, 0x8 callbacks and 0x10 full
   * invalidation. The mask 0x1f covers all of them, so any set bit leads to switchTabFragment.
   */
  public long dirtyFlags = -1;

  public SearchBindingImpl(DataBindingComponent bindingComponent, View root) {

    // The 2 reserves two LiveData observer slots; mapBindings finds one view, the container, at
    // slot 0.
    super(bindingComponent, root, 2 ,(FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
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
    switch (localFieldId) {
      case 0: {
        MutableLiveData searchTextEvent = (MutableLiveData) object;
        return onChangeSearchTextEvent(fieldId);
      }
      case 1: {
        MutableLiveData fragmentClasses = (MutableLiveData) object;
        return onChangeFragmentClasses(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeSearchTextEvent(int fieldId) {
    // Only fieldId 0, meaning the whole value changed, sets the bit; other ids return false and do
    // not rebind.
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    return true;
  }
  public final boolean onChangeFragmentClasses(int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    return true;
  }

  public void setViewModel(SearchViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public void setCallbacks(FragmentManager Callbacks) {
    this.callbacks = Callbacks;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (33 == variableId) {
      setViewModel((SearchViewModel) variable);
    }
    else if (10 == variableId) {
      setCallbacks((FragmentManager) variable);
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
    LiveData searchTextEvent = null;
    SearchViewModel vm = viewModel;
    FragmentManager callbacks = this.callbacks;
    MutableLiveData fragmentClasses = null;
    List fragmentClassesGet = null;
    String searchTextEventGet = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        // With a null model, both slots are registered with null, removing earlier observers, and
        // switchTabFragment receives a null text and a null list.
        if (vm != null) {
          // read vm.searchTextEvent
          searchTextEvent = vm.getSearchTextEvent();
          // read vm.fragmentClasses
          fragmentClasses = vm.getFragmentClasses();
        }
        updateLiveDataRegistration(0, searchTextEvent);
        updateLiveDataRegistration(1, fragmentClasses);

        if (searchTextEvent != null) {
          // read vm.searchTextEvent.getValue()
          searchTextEventGet = (String) searchTextEvent.getValue();
        }

        if (fragmentClasses != null) {
          // read vm.fragmentClasses.mValue
          fragmentClassesGet = (List) fragmentClasses.getValue();
        }
    }
    // Example: a new search text alone sets 0x1. Since 0x1 & 0x1f is nonzero, the tab switch runs
    // with the latest text and the current class list.
    if ((dirtyFlags & 0x1fL) != 0) {
      ViewUtilsKt.switchTabFragment(this.container, callbacks, searchTextEventGet, fragmentClassesGet, null);
    }
  }
}
