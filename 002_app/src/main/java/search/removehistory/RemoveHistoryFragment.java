/*
 * Dialog fragment named "remove_history" whose view model is the page-scoped
 * RemoveHistoryViewModel. Its ViewModelProvider comes from the host MvvmActivity found through
 * ViewUtilsKt. It reports HelpSection.Manual as its dialog type and builds its layout config from
 * R.layout.cw.
 */
package search.removehistory;

import com.ixvonex.module.search_impl.search.content.remove_history.RemoveHistoryViewModel;

import app.dialog2.BaseDialogFragment;
import app.binder.ScreenLifecycle;
import app.ui.ViewUtilsKt;
import app.viewmodel.provider.MvvmActivity;
import androidx.lifecycle.ViewModelProvider;
import app.dialog.HelpSection;
import free.pure.youtube.advanced.tuber.R;
import app.layout.LayoutConfig;

public final class RemoveHistoryFragment extends BaseDialogFragment {
  public final HelpSection injectionMode = HelpSection.Manual;

  @Override
  public ScreenLifecycle createViewModel() {
    // A null key selects the page's default instance.
    return getCurrentPageViewModel(RemoveHistoryViewModel.class, null);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroyed() {
  }

  @Override
  public String getDefaultDialogName() {
    return "remove_history";
  }

  @Override
  public ViewModelProvider getViewModelProvider2() {
    MvvmActivity hostComponent = ViewUtilsKt.findHostComponent(this);
    // Returns null when no host component is found, so callers of this provider must cope with its
    // absence.
    return hostComponent != null ? hostComponent.getActivityViewModelProvider2() : null;
  }

  @Override
  public HelpSection getDialogType() {
    return this.injectionMode;
  }

  @Override
  public LayoutConfig getLayoutConfig() {
    return new LayoutConfig(R.layout.cw, 33);
  }
}
