package app.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.subscription_impl.wrapper.SubscriptionWrapperViewModel;

import app.ui.ViewUtilsKt;

import app.lifecycle2.i0_2;

/**
 * Bits: 0x1 is a class-source change, 0x2 is presenter, 0x4 is viewModel and 0x8 is a full rebind.
 */
public class SubscriptionWrapperBindingImpl extends SubscriptionWrapperBinding {
  public long mDirtyFlags = -1L;

  public final FrameLayout mboundView1;

  public SubscriptionWrapperBindingImpl(a1.f bindingComponent, View root) {
    // Two mapped views: the root at index 0 and the container at index 1.
    this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, null, null));
  }

  // Receives the views mapped from the layout: the root at 0, the container at 1.
  private SubscriptionWrapperBindingImpl(a1.f bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (FrameLayout) bindings[1]);
    this.container.setTag(null);
    // mboundView1 is taken from index 0, the root.
    this.mboundView1 = (FrameLayout) bindings[0];
    this.mboundView1.setTag(null);
    root.setTag(R.id.dataBinding, this);
    O();
  }

  @Override
  public void O() {
    synchronized(this) {
      // A full rebind sets only 0x8, which is inside q()'s 0xf mask.
      mDirtyFlags = 0x8L;
    }
    P();
  }

  @Override
  public boolean J() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean a(int variableId, Object variable) {
    boolean variableSet = true;
    if (10 == variableId) {
      setPresenter((h1.p_2) variable);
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
  public boolean a(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        i0_2 viewModelClass = (i0_2) object;
        return onChangeViewModelClass(fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeViewModelClass(int fieldId) {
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
    c(33);
    super.P();
  }

  public void setPresenter(h1.p_2 presenter) {
    this.presenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    c(10);
    super.P();
  }

  @Override
  public void q() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    h1.p_2 presenter = this.presenter;
    SubscriptionWrapperViewModel viewModel = this.viewModel;
    // Any of the four bits re-runs showFragment with the current presenter, class and tab.
    long changedFlags = dirtyFlags & 0xfL;
    Class viewModelClassGet = null;
    String tab;

    if (changedFlags != 0L) {
        LiveData viewModelClass;
        // Without a viewModel, the class and tab are both null when showFragment runs.
        if (viewModel != null) {
            viewModelClass = viewModel.modelClass;
            tab = viewModel.tab;
        } else {
            tab = null;
            viewModelClass = null;
        }
        a(0, viewModelClass);

        if (viewModelClass != null) {
            viewModelClassGet = (Class) viewModelClass.a();
        }
    } else {
        tab = null;
    }
    if (changedFlags != 0L) {
        // Differs from SubscriptionBindingImpl only in the eighth argument, which is true here.
        ViewUtilsKt.showFragment(this.container, presenter, viewModelClassGet, tab, true, false, null, true, 0);
    }
  }
}
