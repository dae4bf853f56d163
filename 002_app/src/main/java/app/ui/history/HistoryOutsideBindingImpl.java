/*
 * Binds a HistoryOutsideViewModel to a RecyclerView and to the visibility of the root
 * LinearLayout. The setters and the LiveData change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, re-registers
 * the four LiveData sources in slots 0 to 3 and reads their values. It then pushes the item lists,
 * the empty flag, the span sizes, the decoration and the listener into
 * BindingAdapters.bindRecyclerData. The has-data value separately drives the root's visibility.
 * Bit masks choose which of the two outputs to refresh, so a change to one source does not redo
 * unrelated work.
 */
package app.ui.history;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.fragment.BindingAdapters;
import app.ui.ViewUtilsKt;

import com.ixvonex.extractor.base.R;
import com.ixvonex.module.history_impl.page.histoty_outside.HistoryOutsideViewModel;

import java.util.List;

public class HistoryOutsideBindingImpl extends HistoryOutsideBinding {
  public final LinearLayout mboundView0;

  public HistoryOutsideBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings finds 2 views. bindings[0] is the root LinearLayout and bindings[1] is the
    // RecyclerView handed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  private HistoryOutsideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observable slots are reserved, matching the LiveData registrations 0 to 3 in
    // executeBindings and the cases in onFieldChange.
    super(bindingComponent, root, 4
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    // Storing the binding under R.id.dataBinding lets it be fetched back from the root view.
    root.setTag(R.id.dataBinding, this);
    // invalidateAll sets only the full-rebind bit 0x100. Every mask in executeBindings includes
    // that bit, so the first pass refreshes both outputs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned, not ORed, so earlier pending bits are replaced by the full-rebind
        // bit, which covers them all.
        mDirtyFlags = 0x100L;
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
    // The case values are variable ids. An unknown id returns false so the caller knows the
    // variable was not taken. A value of the wrong type throws ClassCastException at the cast.
    switch (variableId) {
      case 33 :
        setViewModel((HistoryOutsideViewModel) variable);
        return true;
      case 18 :
        setSpanSizes((int[]) variable);
        return true;
      case 19 :
        setDecoration((RecyclerView.LayoutManager) variable);
        return true;
      case 15 :
        setListener((RecyclerView.ItemDecoration) variable);
        return true;
    }
    return false;
  }

  /**
   * Each setter follows the same order: store the field, set its dirty bit under the lock, notify
   * listeners of the property id, then request a rebind. This one sets 0x10, which both output
   * masks include.
   */
  public void setViewModel(HistoryOutsideViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  /**
   * Bit 0x20 falls only in the 0x1fb mask, so new span sizes re-run bindRecyclerData but not the
   * visibility update.
   */
  public void setSpanSizes(int[] SpanSizes) {
    this.mSpanSizes = SpanSizes;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }
  /**
   * Bit 0x40 also falls only in 0x1fb. The LayoutManager stored here is passed as the last
   * argument to bindRecyclerData.
   */
  public void setDecoration(RecyclerView.LayoutManager Decoration) {
    this.mDecoration = Decoration;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  /**
   * Bit 0x80 triggers only the RecyclerView binding. The ItemDecoration is passed in the listener
   * position of bindRecyclerData.
   */
  public void setListener(RecyclerView.ItemDecoration Listener) {
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged(fieldId);
      case 1 :
        return onItemsChanged(fieldId);
      case 2 :
        return onTitleChanged(fieldId);
      case 3 :
        return onEmptyChanged(fieldId);
    }
    return false;
  }
  public final boolean onLoadingChanged(int fieldId) {
    // Only fieldId 0, a change to the whole value, marks the slot dirty. Any other field id
    // returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onItemsChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onTitleChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onEmptyChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Taking a copy and clearing under the lock means a change that arrives while binding sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HistoryOutsideViewModel viewModel = mViewModel;
    int[] spanSizes = mSpanSizes;
    RecyclerView.LayoutManager decoration = mDecoration;
    RecyclerView.ItemDecoration listener = mListener;
    boolean showEmptyStateUnboxed = false;
    List viewModelUserDataGet = null;
    List viewModelLoadingStateGet;
    boolean useTitleUnboxed;

    // 0x1ff covers all nine bits. When none is set, both updates below are skipped.
    if ((dirtyFlags & 0x1ffL) != 0) {
      // 0x1fb is every bit except 0x4, the has-data slot. For example, if only slot 2 fires, the
      // dirty value is 0x4. Then 0x4 & 0x1fb is 0, so the list lookups are skipped, while 0x4 &
      // 0x114 is nonzero, so only the visibility is refreshed.
      if ((dirtyFlags & 0x1fbL) != 0) {
        LiveData viewModelShowEmptyState;
        LiveData viewModelUserData;
        LiveData viewModelLoadingState;
        // With no view model, all three sources become null. Registering null drops any observer
        // held in that slot.
        if (viewModel != null) {
          viewModelShowEmptyState = viewModel.getErrorState();
          viewModelUserData = viewModel.getItemsFlow();
          viewModelLoadingState = viewModel.getEmptyItemsFlow();
        } else {
          viewModelShowEmptyState = null;
          viewModelUserData = null;
          viewModelLoadingState = null;
        }
        // Slot 2 is left out here because it is registered only under the 0x114 mask below.
        updateLiveDataRegistration(0, viewModelShowEmptyState);
        updateLiveDataRegistration(1, viewModelUserData);
        updateLiveDataRegistration(3, viewModelLoadingState);
        Boolean viewModelShowEmptyStateGet = viewModelShowEmptyState != null ? (Boolean) viewModelShowEmptyState.getValue() : null;
        if (viewModelUserData != null) {
          viewModelUserDataGet = (List) viewModelUserData.getValue();
        } else {
          viewModelUserDataGet = null;
        }
        if (viewModelLoadingState != null) {
          viewModelLoadingStateGet = (List) viewModelLoadingState.getValue();
        } else {
          viewModelLoadingStateGet = null;
        }
        // safeUnbox turns a null Boolean into false, so a missing error state counts as false.
        showEmptyStateUnboxed = ViewDataBinding.safeUnbox(viewModelShowEmptyStateGet);
      } else {
        viewModelUserDataGet = null;
        viewModelLoadingStateGet = null;
        showEmptyStateUnboxed = false;
      }
      // 0x114 combines the full-rebind bit, the view model bit and slot 2, the only inputs that
      // affect the root's visibility.
      if ((dirtyFlags & 0x114L) != 0) {
        LiveData viewModelUseTitle;
        if (viewModel != null) {
          viewModelUseTitle = viewModel.getHasDataState();
        } else {
          viewModelUseTitle = null;
        }
        updateLiveDataRegistration(2, viewModelUseTitle);
        useTitleUnboxed = ViewDataBinding.safeUnbox(viewModelUseTitle != null ? (Boolean) viewModelUseTitle.getValue() : null);
      } else {
        useTitleUnboxed = false;
      }
    } else {
      // On this path showEmptyStateUnboxed and viewModelUserDataGet keep their false and null
      // defaults. Neither is used here anyway, because both output guards fail.
      viewModelLoadingStateGet = null;
      useTitleUnboxed = false;
    }

    if ((dirtyFlags & 0x114L) != 0) {
      // The root's visibility follows the has-data LiveData. A null view model or a null value
      // gives false.
      ViewUtilsKt.setVisible(this.mboundView0, useTitleUnboxed);
    }
    if ((dirtyFlags & 0x1fbL) != 0) {
      // The same view model is passed in three argument positions, and the remaining positions get
      // null. Any bit in 0x1fb, including decoration or listener changes, re-runs the whole call
      // with the current values.
      BindingAdapters.bindRecyclerData(this.recyclerView, viewModelUserDataGet, viewModelLoadingStateGet, showEmptyStateUnboxed, spanSizes, viewModel, viewModel, null, viewModel, listener, null, null, decoration);
    }
  }

  /* flag mapping
      flag 0 (0x1L): viewModel.showEmptyState
      flag 1 (0x2L): viewModel.userData
      flag 2 (0x4L): viewModel.useTitle
      flag 3 (0x8L): viewModel.loadingState
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): spanSizes
      flag 6 (0x40L): decoration
      flag 7 (0x80L): listener
      flag 8 (0x100L): full rebind
  */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
