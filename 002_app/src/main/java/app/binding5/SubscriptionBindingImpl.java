/*
 * Shows a fragment in the container, with the fragment class chosen by a SubscriptionViewModel.
 * Setting the presenter or the view model, or a change to the view model's fragment-class
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags, re-registers the LiveData and calls ViewUtilsKt.showFragment with the current class
 * and tab names.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.subscription_impl.subscription.SubscriptionViewModel;

import app.ui.ViewUtilsKt;


public class SubscriptionBindingImpl extends SubscriptionBinding {
  /**
   * Bit 0x1 marks a change in the fragment-class LiveData, 0x2 the presenter being set, 0x4 the
   * view model being set, and 0x8 a full rebind from invalidateAll. The constructor replaces the
   * -1 start with 0x8.
   */
  public long mDirtyFlags = -1L;

  public SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1,
        (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    // Clears the layout tag that mapBindings read, now that the view has been bound.
    this.container.setTag(null);
    // Stores this binding on its root so it can be looked up again from that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only ids 10 and 33 are accepted; a value of the wrong type throws ClassCastException from
    // the cast.
    if (10 == variableId) {
      setPresenter((FragmentManager) variable);
    }
    else if (33 == variableId) {
      setViewModel((SubscriptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
                return onChangeViewModelClass(fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeViewModelClass(int fieldId) {
    // Only fieldId 0 marks the binding dirty; any other id returns false and nothing is rebound.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(SubscriptionViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public void setPresenter(FragmentManager presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags under the lock the setters use, so a flag set while this pass
    // runs is kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    FragmentManager presenter = mPresenter;
    SubscriptionViewModel viewModel = mViewModel;
    // Any of the four bits triggers the same full work. For example, 0x2 alone from setPresenter
    // still re-reads the view model and calls showFragment again.
    long changedFlags = dirtyFlags & 0xfL;
    Class viewModelClassGet = null;
    String tab;

    if (changedFlags != 0L) {
        LiveData viewModelClass;
        if (viewModel != null) {
            viewModelClass = viewModel.getFragmentClassLiveData();
            tab = viewModel.getTabClassNames();
        } else {
            tab = null;
            viewModelClass = null;
        }
        // Called even with null, so the LiveData of an earlier view model is no longer observed.
        // Slot 0 is the slot onFieldChange case 0 handles.
        updateLiveDataRegistration(0, viewModelClass);

        if (viewModelClass != null) {
            viewModelClassGet = (Class) viewModelClass.getValue();
        }
    } else {
        tab = null;
    }
    if (changedFlags != 0L) {
        // With a null view model, both the class and the tab are null and showFragment still runs
        // with them.
        ViewUtilsKt.showFragment(this.container, presenter, viewModelClassGet, tab, true, false, null, false, 0);
    }
  }
}
