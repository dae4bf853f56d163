/*
 * Shows a fragment in the container using the same dirty-flag scheme as SubscriptionBindingImpl,
 * fed by a SubscriptionWrapperViewModel. The presenter sets bit 0x2 (id 10), the view model 0x4
 * (id 33), its current-fragment-class LiveData 0x1 (slot 0), and invalidateAll 0x8. Any of them
 * makes executeBindings re-read the class and tab key and call ViewUtilsKt.showFragment into the
 * container. The call differs from SubscriptionBindingImpl's only in passing true as the eighth
 * argument.
 */
package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.subscription_impl.wrapper.SubscriptionWrapperViewModel;

import app.ui.ViewUtilsKt;


public class SubscriptionWrapperBindingImpl extends SubscriptionWrapperBinding {
  public long mDirtyFlags = -1L;

  public final FrameLayout mboundView1;

  public SubscriptionWrapperBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 is the number of mapped views, the root and the container.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  // Receives the views mapped from the layout: the root at 0, the container at 1.
  private SubscriptionWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (FrameLayout) bindings[1]);
    // Clears the layout tag that mapBindings read, now that the container is bound.
    this.container.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[0];
    this.mboundView1.setTag(null);
    // Stores this binding on its root so it can be looked up again from that view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies inside the 0xf mask of executeBindings, so the next pass runs in full.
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
      setViewModel((SubscriptionWrapperViewModel) variable);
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
    // Only fieldId 0 marks the binding dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(SubscriptionWrapperViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public void setPresenter(FragmentManager presenter) {
    this.presenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Takes and clears the flags under the lock the setters use, so a bit set while this pass runs
    // is kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    FragmentManager presenter = this.presenter;
    SubscriptionWrapperViewModel viewModel = this.viewModel;
    // Any of the four bits triggers the full pass. For example, 0x1 alone from a LiveData change
    // still re-reads getTabKey() and re-registers slot 0 before showFragment.
    long changedFlags = dirtyFlags & 0xfL;
    Class viewModelClassGet = null;
    String tab;

    if (changedFlags != 0L) {
        LiveData viewModelClass;
        if (viewModel != null) {
            viewModelClass = viewModel.getCurrentFragmentClass();
            tab = viewModel.getTabKey();
        } else {
            tab = null;
            viewModelClass = null;
        }
        // Passing null when there is no view model stops the observation of any earlier LiveData
        // in slot 0.
        updateLiveDataRegistration(0, viewModelClass);

        if (viewModelClass != null) {
            viewModelClassGet = (Class) viewModelClass.getValue();
        }
    } else {
        tab = null;
    }
    if (changedFlags != 0L) {
        // Runs even when the class value is null, as it is with a null view model or an unset
        // LiveData.
        ViewUtilsKt.showFragment(this.container, presenter, viewModelClassGet, tab, true, false, null, true, 0);
    }
  }
}
