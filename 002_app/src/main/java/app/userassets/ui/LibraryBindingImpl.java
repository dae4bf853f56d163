/*
 * Concrete library binding that shows one fragment in contentContainer. The viewModel and
 * presenter setters and the change callback for the fragment-class LiveData each set a bit in
 * dirtyFlags and request a rebind. executeBindings then reads the tab key and fragment class and
 * calls showFragment. The bits are 1 for the class LiveData, 2 for viewModel, 4 for presenter and
 * 8 for a full invalidation.
 */
package app.userassets.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.ViewUtilsKt;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.user_assets_impl.page.library.LibraryViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentManager;

public class LibraryBindingImpl extends LibraryBinding {
  public long dirtyFlags;

  public LibraryBindingImpl(DataBindingComponent component, View view) {
    // One bound view, with no included layouts and no id-only views, hence the two null arguments.
    this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
  }

  private LibraryBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 1, (FrameLayout) bindings[0]);
    // -1 marks every bit dirty until invalidateAll sets 8.
    this.dirtyFlags = -1;
    this.contentContainer.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public final boolean onChangeFragmentClass(int fieldId) {
    // Only fieldId 0, BR id _all, marks the class dirty; any other id returns false.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    return true;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 8 falls inside mask 15, so a full invalidation redoes the lookup and the fragment.
      this.dirtyFlags = 8;
    }
    requestRebind();
  }

  public void setViewModel(LibraryViewModel model) {
    this.viewModel = model;
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public void setPresenter(FragmentManager manager) {
    this.presenter = manager;
    synchronized (this) {
      this.dirtyFlags |= 4;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0) {
      return false;
    }
    return onChangeFragmentClass(fieldId);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (33 == variableId) {
      setViewModel((LibraryViewModel) variable);
        return true;
    } else if (10 != variableId) {
        return false;
    } else {
      setPresenter((FragmentManager) variable);
        return true;
    }
  }

  @Override
  public void executeBindings() {
    long dirty;
    Class cls;
    String fragmentTag;
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LibraryViewModel model = this.viewModel;
    FragmentManager manager = this.presenter;
    // Mask 15 covers all four bits, so any change redoes everything; for example setPresenter sets
    // 4, and 4 & 15 is nonzero.
    if ((dirty & 15) != 0) {
      LiveData classData;
      if (model != null) {
        // The tab key is read as a plain String and not observed, so a change to it takes effect
        // only on the next pass started by another bit.
        fragmentTag = model.getTabKey();
        classData = model.getFragmentClass();
      } else {
        classData = null;
        fragmentTag = null;
      }
      updateLiveDataRegistration(0, classData);
      if (classData != null) {
        cls = (Class) classData.getValue();
      } else {
        cls = null;
      }
    } else {
      cls = null;
      fragmentTag = null;
    }
    if ((dirty & 15) != 0) {
      // The tab key is passed as showFragment's fourth argument; with a null model, both cls and
      // fragmentTag are null.
      ViewUtilsKt.showFragment(this.contentContainer, manager, cls, fragmentTag, true, false, null, true, 0);
    }
  }
}
