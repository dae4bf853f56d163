/*
 * Concrete binding for the logged-in page. Setters and LiveData change callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * reads just the LiveData whose bits are set, re-registers observers, and pushes the values into
 * the error view, loading view, refresh layout and a fragment container, then runs both included
 * bindings. Bits 0 to 10 (1 to 1024) stand for the observed LiveData by local id, 0x800 for
 * viewModel, 0x1000 for presenter and 0x2000 for a full invalidation.
 */
package app.userassets.ui;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.fragment.BindingAdapters;
import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import app.ui.ViewUtilsKt;

import com.ixvonex.module.user_assets_impl.page.have_login.HaveLoginViewModel;

import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.LifecycleOwner;

public class HaveLoginBindingImpl extends HaveLoginBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds = null;
  public final FrameLayout rootFrame;
  public long dirtyFlags;

  static {
    // 6 is the number of bound views; it matches the count passed to mapBindings.
    ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(6);
    includedLayouts = layouts;
    // Root index 0 includes the loading layout at binding index 4 and the error layout at index 5,
    // which is why the constructor casts bindings[4] and bindings[5] to the included binding
    // types.
    layouts.setIncludes(0, new String[]{"layout_loading_view", "layout_error_view"}, new int[]{4, 5},
        new int[]{com.ixvonex.extractor.host.nongp.R.layout.layout_loading_view,
            com.ixvonex.extractor.host.nongp.R.layout.layout_error_view});
  }

  public HaveLoginBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, includedLayouts, viewsWithIds));
  }

  private HaveLoginBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
    // 11 observed fields, local ids 0 to 10, matching the branches in onFieldChange.
    super(component, view, 11, (ActionItemBinding) bindings[5], (FrameLayout) bindings[3], (FrameLayout) bindings[2], (VisibilityBindingBase) bindings[4], (SwipeRefreshLayout) bindings[1]);
    // -1 sets every bit so the binding counts as dirty before invalidateAll replaces the value
    // with 0x2000.
    this.dirtyFlags = -1;
    // Clearing the tags that mapBindings used to find the views leaves each view's tag free once
    // it has been bound.
    this.loadingContainer.setTag(null);
    this.errorContainer.setTag(null);
    FrameLayout frameLayout = (FrameLayout) bindings[0];
    this.rootFrame = frameLayout;
    frameLayout.setTag(null);
    this.refreshLayout.setTag(null);
    // Storing this under the dataBinding id on the root lets a later lookup on the root view find
    // this binding.
    view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Each onChange method marks one local id dirty as bit 1 << id, and only for fieldId 0, BR id
   * _all in BrIdNames; for example local id 0 sets 1, id 9 sets 512 and id 10 sets 1024. Any other
   * fieldId returns false and sets nothing.
   */
  public final boolean onChangeFragmentClass(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeRefreshEnabled(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 2;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeEmptyVisible(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 4;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeCount(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 8;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeErrorView(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 16;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeRefreshing(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 32;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeTotal(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 64;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeContentVisible(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 128;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeLoadingView(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 256;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeFragmentArgs(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 512;
        return true;
      }
    }
    return false;
  }

  public final boolean onChangeLoadingVisible(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1024;
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // This binding's own flags are checked first, then each included binding, because
      // executeBindings runs them as well.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    if (this.loadingView.hasPendingBindings()) {
      return true;
    }
    return this.errorView.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment to 0x2000 replaces any partial bits; 0x2000 is in every mask that
      // executeBindings tests, so the next pass recomputes every value.
      this.dirtyFlags = 8192;
    }
    // The included bindings are invalidated too, so they rebind fully when executeBindingsOn runs
    // them.
    this.loadingView.invalidateAll();
    this.errorView.invalidateAll();
    requestRebind();
  }

  public void setViewModel(HaveLoginViewModel model) {
    this.viewModel = model;
    synchronized (this) {
      // 0x800 is in every mask that reads from the model, so a new model makes the next pass
      // re-read all of its LiveData.
      this.dirtyFlags |= 0x800;
    }
    // 33 is the same variable id that setVariable routes to this setter.
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  public void setPresenter(FragmentManager manager) {
    this.presenter = manager;
    synchronized (this) {
      // 0x1000 appears only in mask 0x3a01, so a new presenter re-shows the fragment and touches
      // nothing else.
      this.dirtyFlags |= 0x1000;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Included bindings get the same lifecycle owner so their LiveData observers follow the same
    // lifecycle as this one.
    this.loadingView.setLifecycleOwner(lifecycleOwner);
    this.errorView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 to 10 match the first argument of each updateLiveDataRegistration call in
    // executeBindings; any other id returns false, which marks nothing dirty.
    if (localFieldId == 0) {
      return onChangeFragmentClass(fieldId);
    }
    if (localFieldId == 1) {
      return onChangeRefreshEnabled(fieldId);
    }
    if (localFieldId == 2) {
      return onChangeEmptyVisible(fieldId);
    }
    if (localFieldId == 3) {
      return onChangeCount(fieldId);
    }
    if (localFieldId == 4) {
      return onChangeErrorView(fieldId);
    }
    if (localFieldId == 5) {
      return onChangeRefreshing(fieldId);
    }
    if (localFieldId == 6) {
      return onChangeTotal(fieldId);
    }
    if (localFieldId == 7) {
      return onChangeContentVisible(fieldId);
    }
    if (localFieldId == 8) {
      return onChangeLoadingView(fieldId);
    }
    if (localFieldId == 9) {
      return onChangeFragmentArgs(fieldId);
    }
    if (localFieldId == 10) {
      return onChangeLoadingVisible(fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 33 sets the view model and 10 the presenter; any other id returns false. A value of the
    // wrong type fails the cast with ClassCastException.
    if (33 == variableId) {
      setViewModel((HaveLoginViewModel) variable);
        return true;
    } else if (10 != variableId) {
        return false;
    } else {
      setPresenter((FragmentManager) variable);
        return true;
    }
  }

  @Override
  protected void executeBindings() {
    long dirty;
    synchronized (this) {
      // Copying and clearing under the lock means a change that arrives while binding sets fresh
      // bits for the next pass instead of being lost.
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HaveLoginViewModel model = this.viewModel;
    FragmentManager manager = this.presenter;
    Integer count;
    Integer total;
    boolean refreshing;
    Boolean emptyVisible;
    Bundle bundle;
    Class cls;
    boolean contentVisible;
    Boolean loadingVisible;
    boolean refreshEnabled;
    // 0x3eef is the union of the seven masks tested below, so one test skips every model read when
    // none of them can be dirty.
    if ((dirty & 0x3eefL) != 0) {
      // 0x3a01 covers the class LiveData (bit 0x1), the args LiveData (0x200), viewModel (0x800),
      // presenter (0x1000) and full invalidation (0x2000).
      if ((dirty & 0x3a01L) != 0) {
        LiveData classData;
        LiveData bundleData;
        if (model != null) {
          classData = model.getFragmentClass();
          bundleData = model.getFragmentArgs();
        } else {
          classData = null;
          bundleData = null;
        }
        // Registering a null LiveData drops whatever observer that local id held before, so a null
        // model leaves ids 0 and 9 unobserved.
        updateLiveDataRegistration(0, classData);
        updateLiveDataRegistration(9, bundleData);
        if (classData != null) {
          cls = (Class) classData.getValue();
        } else {
          cls = null;
        }
        if (bundleData != null) {
          bundle = (Bundle) bundleData.getValue();
        } else {
          bundle = null;
        }
      } else {
        bundle = null;
        cls = null;
      }
      // 0x2822 covers local ids 1 and 5 plus viewModel and full invalidation; the two values are
      // read together because setRefreshState takes both.
      if ((dirty & 0x2822L) != 0) {
        LiveData enabledData;
        LiveData refreshingData;
        if (model != null) {
          enabledData = model.getShowToolbarState();
          refreshingData = model.getShowRefreshState();
        } else {
          enabledData = null;
          refreshingData = null;
        }
        updateLiveDataRegistration(1, enabledData);
        updateLiveDataRegistration(5, refreshingData);
        Boolean enabledValue;
        Boolean refreshingValue;
        if (enabledData != null) {
          enabledValue = (Boolean) enabledData.getValue();
        } else {
          enabledValue = null;
        }
        if (refreshingData != null) {
          refreshingValue = (Boolean) refreshingData.getValue();
        } else {
          refreshingValue = null;
        }
        // safeUnbox turns a null Boolean into false, so a missing model or value disables refresh
        // and clears the refreshing state.
        refreshEnabled = ViewDataBinding.safeUnbox(enabledValue);
        refreshing = ViewDataBinding.safeUnbox(refreshingValue);
      } else {
        refreshEnabled = false;
        refreshing = false;
      }
      if ((dirty & 0x2804L) != 0) {
        LiveData emptyData;
        if (model != null) {
          emptyData = model.getShowEmptyState();
        } else {
          emptyData = null;
        }
        updateLiveDataRegistration(2, emptyData);
        if (emptyData != null) {
          emptyVisible = (Boolean) emptyData.getValue();
        } else {
          emptyVisible = null;
        }
      } else {
        emptyVisible = null;
      }
      if ((dirty & 0x2808L) != 0) {
        LiveData countData;
        if (model != null) {
          countData = model.getTitleRes();
        } else {
          countData = null;
        }
        updateLiveDataRegistration(3, countData);
        if (countData != null) {
          count = (Integer) countData.getValue();
        } else {
          count = null;
        }
      } else {
        count = null;
      }
      if ((dirty & 0x2840L) != 0) {
        LiveData totalData;
        if (model != null) {
          totalData = model.getEmptyTextRes();
        } else {
          totalData = null;
        }
        updateLiveDataRegistration(6, totalData);
        if (totalData != null) {
          total = (Integer) totalData.getValue();
        } else {
          total = null;
        }
      } else {
        total = null;
      }
      if ((dirty & 0x2880L) != 0) {
        LiveData contentData;
        if (model != null) {
          contentData = model.getShowContentState();
        } else {
          contentData = null;
        }
        updateLiveDataRegistration(7, contentData);
        // Same null-to-false rule: a null model or value hides the containers driven by
        // contentVisible.
        contentVisible = ViewDataBinding.safeUnbox(contentData != null ? (Boolean) contentData.getValue() : null);
      } else {
        contentVisible = false;
      }
      if ((dirty & 0x2c00L) != 0) {
        LiveData loadingData;
        if (model != null) {
          loadingData = model.getLoadingState();
        } else {
          loadingData = null;
        }
        updateLiveDataRegistration(10, loadingData);
        if (loadingData != null) {
          loadingVisible = (Boolean) loadingData.getValue();
        } else {
          loadingVisible = null;
        }
      } else {
        loadingVisible = null;
      }
    } else {
      contentVisible = false;
      cls = null;
      emptyVisible = null;
      total = null;
      loadingVisible = null;
      bundle = null;
      count = null;
      refreshEnabled = false;
      refreshing = false;
    }
    // Saved once here because the fragment step below reuses the 0x3a01 test.
    long fragmentDirty = dirty & 0x3a01L;
    if ((dirty & 0x2840L) != 0) {
      this.errorView.setTotal(total);
    }
    if ((dirty & 0x2808L) != 0) {
      this.errorView.setCount(count);
    }
    // 0x2800 is set only by a new viewModel or a full invalidation, the only cases in which the
    // model reference itself changes.
    if ((dirty & 0x2800L) != 0) {
      this.errorView.setItem(model);
      BindingAdapters.setRefreshListener(this.refreshLayout, model);
    }
    if ((dirty & 0x2804L) != 0) {
      this.errorView.setShowEmpty(emptyVisible);
    }
    if ((dirty & 0x2880L) != 0) {
      // One value drives both loadingContainer and refreshLayout, so they are shown or hidden
      // together.
      ViewUtilsKt.setVisible(this.loadingContainer, contentVisible);
      ViewUtilsKt.setVisible(this.refreshLayout, contentVisible);
    }
    if (fragmentDirty != 0) {
      // With a null model, cls and bundle are both null and are still passed to showFragment.
      ViewUtilsKt.showFragment(this.errorContainer, manager, cls, null, true, false, bundle, true, 0);
    }
    if ((dirty & 0x2c00L) != 0) {
      this.loadingView.setVisible(loadingVisible);
    }
    // Only a full invalidation sets the refresh colour, since it depends on a resource and not on
    // the model.
    if ((dirty & 0x2000L) != 0) {
      SwipeRefreshLayout layout = this.refreshLayout;
      BindingAdapters.setRefreshColor(layout, getColorFromResource(layout, com.ixvonex.extractor.host.nongp.R.color.color_loading_ixvonex));
    }
    if ((dirty & 0x2822L) != 0) {
      BindingAdapters.setRefreshState(this.refreshLayout, refreshing, refreshEnabled);
    }
    // The included bindings run after their variables are set above, so they see this pass's
    // values.
    executeBindingsOn(this.loadingView);
    executeBindingsOn(this.errorView);
  }
}
