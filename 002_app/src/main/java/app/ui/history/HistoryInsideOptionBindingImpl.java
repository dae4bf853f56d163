/*
 * Binds the history options dialog: the view model's option list fills the flexbox and the dialog
 * contract gets backdrop taps. Any variable set marks bit 2 and a change of the observed option
 * LiveData marks bit 1, and a rebind follows either way; executeBindings ignores which bit it was
 * and redoes every step.
 */
package app.ui.history;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.module.history_impl.page.history_inside.option.HistoryInsideOptionViewModel;

import java.util.List;

import app.binding4.AppUtilsKt;
import app.image.ImageLoader;
import history.option.HistoryDialogContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of dialog_history_inside_option: the options (clear, pause/resume) one per row in the
 * flexbox at the bottom; a tap on the backdrop cancels the dialog.
 */
public class HistoryInsideOptionBindingImpl extends HistoryInsideOptionBinding {
  public long dirtyFlags = -1;

  public final FlexboxLayout optionsLayout;

  public HistoryInsideOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private HistoryInsideOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: 0 the option list.
    super(bindingComponent, root, 1, (FrameLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.optionsLayout = (FlexboxLayout) bindings[1];
    this.optionsLayout.setTag(null);
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the option LiveData, and only whole-value changes mark it dirty.
    if (localFieldId != 0 || fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable) {
    // As the dialog's layout config gives them: 33 the view model, 17 the option layout, 10 the
    // fragment manager, 4 the layout params, 5 the dialog, 2 the backdrop colour attribute, 1 the
    // resource provider.
    if (33 == variableId) {
      this.mHistoryInsideOptionViewModel = (HistoryInsideOptionViewModel) variable;
    } else if (17 == variableId) {
      // Kept as an Integer; executeBindings passes 0 when it is null.
      this.mSpanCount = (Integer) variable;
    } else if (10 == variableId) {
      this.mViewState = (FragmentManager) variable;
    } else if (4 == variableId) {
      this.mLayoutParamsCallback = (Function1<FlexboxLayout.LayoutParams, Unit>) variable;
    } else if (5 == variableId) {
      this.mThumbnailData = (HistoryDialogContract) variable;
    } else if (2 == variableId) {
      this.mMaxCount = (Integer) variable;
    } else if (1 == variableId) {
      this.mCallback = (ImageLoader) variable;
    } else {
      return false;
    }
    // Every accepted variable sets the same bit, so one rebind covers whatever was set.
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    requestRebind();
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    // Flags are cleared but not read: each pass binds everything.
    synchronized(this) {
      dirtyFlags = 0;
    }
    final HistoryInsideOptionViewModel vm = this.mHistoryInsideOptionViewModel;
    final HistoryDialogContract dialog = this.mThumbnailData;
    // Raw LiveData; its value is cast to List unchecked when passed on.
    LiveData options = vm == null ? null : vm.getOptionList();
    // Re-registers slot 0 on each pass, following a swapped view model; null stops observing the
    // old list.
    updateLiveDataRegistration(0, options);
    // A missing view model or an unset list passes a null list to the flexbox helper.
    AppUtilsKt.bindFlexboxItems(this.optionsLayout, options == null ? null : (List) options.getValue(), null, vm,
        this.mSpanCount == null ? 0 : this.mSpanCount, this.mLayoutParamsCallback, this.mViewState);
    // The lambda captures this pass's dialog; with no dialog the backdrop listener is cleared.
    this.rootLayout.setOnClickListener(dialog == null ? null : v -> dialog.cancelDialog());
  }
}
