/*
 * Shows the app-update prompt as a dialog fragment. createViewModel takes an AppUpdateInfo from
 * the fragment arguments under "update_info" and passes it to the view model. onStart makes the
 * window 80 percent of the activity's screen width, centred, with its height wrapping the content.
 * createDialog first tries to build a main-page dialog and uses the base dialog if that throws.
 */
package app.appupdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import app.binder.ScreenLifecycle;
import app.dialog.HelpSection;
import app.dialog2.BaseDialogFragment;
import app.dialog2.DialogCreationException;
import app.dialog2.GuidePageHost;
import app.layout.LayoutConfig;
import app.ui.ViewUtilsKt;
import updateinfo.AppUpdateInfo;
import app.viewmodel.provider.MvvmActivity;

import com.welsabex.ixvonex.update.ui.AppUpdateViewModel;

import java.io.Serializable;

/**
 处理app更新的弹窗。
 */
public final class AppUpdateDialog extends BaseDialogFragment implements GuidePageHost {
  
  public final HelpSection category = HelpSection.Update;
  /**
   * Also returned as the default dialog name by getDefaultDialogName.
   */
  public final String logTag;
  
  public AppUpdateDialog() {
    logTag = "AppUpdate";
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
  
  @Override
  public void onStart() {
    Window nullableWindow;
    Window window;
    Resources resources;
    DisplayMetrics displayMetrics;
    int width = 0;
    
    super.onStart();
    Dialog dialog2 = getDialog();
    if (dialog2 != null) {
      // Touches outside the dialog do not dismiss it, but it stays cancelable (set just below), so
      // the back key still can.
      dialog2.setCanceledOnTouchOutside(false);
    }
    Dialog dialog3 = getDialog();
    if (dialog3 != null) {
      dialog3.setCancelable(true);
    }
    Dialog dialog4 = getDialog();
    // All window sizing is skipped when the dialog or its window is absent.
    if (dialog4 != null && (nullableWindow = dialog4.getWindow()) != null) {
      window = nullableWindow;
      LayoutParams lp = window.getAttributes();
      Activity activity = getActivity();
      if (activity != null && (resources = activity.getResources()) != null) {
        displayMetrics = resources.getDisplayMetrics();
      } else {
        displayMetrics = null;
      }
      // If the activity or its resources are missing, width stays 0, so the window is given a
      // width of 0 pixels.
      if (displayMetrics != null) {
        width = displayMetrics.widthPixels;
      }
      // The cast truncates: a 1080-pixel display gives 864, and a 1001-pixel one gives 800 (from
      // 800.8).
      lp.width = (int)((double)width * 0.8);
      lp.height = LayoutParams.WRAP_CONTENT;
      lp.gravity = Gravity.CENTER;
      window.setAttributes(lp);
    }
  }
  
  @Override
  public ScreenLifecycle createViewModel() {
    AppUpdateViewModel it = getCurrentPageViewModel(AppUpdateViewModel.class, null);
    Bundle arguments = getArguments();
    // A missing bundle, a missing key or a value of another type all lead to setUpdateInfo
    // receiving null.
    Serializable updateInfo = arguments != null ? arguments.getSerializable("update_info") : null;
    it.setUpdateInfo((AppUpdateInfo)(updateInfo instanceof AppUpdateInfo ? updateInfo : null));
    return it;
  }
  
  @Override
  public void onDestroyed() {
  }
  
  @Override
  public String getDefaultDialogName() {
    return logTag;
  }
  
  @Override
  public HelpSection getDialogType() {
    return category;
  }
  
  @Override
  public Dialog createDialog(Bundle savedInstanceState) {
    Dialog tmpVar;
    try {
      tmpVar = ViewUtilsKt.createMainPageDialog(this);
    } catch(DialogCreationException e) {
       // Uses the base class dialog when the main-page dialog cannot be built.
       tmpVar = super.createDialog(savedInstanceState);
    }
    return tmpVar;
  }
  
  @Override
  public LayoutConfig getLayoutConfig() {
    LayoutConfig config = new LayoutConfig(free.pure.youtube.advanced.tuber.R.layout.da, 33);
    return config;
  }
}
