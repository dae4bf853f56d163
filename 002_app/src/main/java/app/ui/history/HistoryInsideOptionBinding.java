/*
 * Abstract data binding base for the history inside-option layout. Its FrameLayout root is fixed
 * at construction. The public mutable fields hold the layout's variables: a Flexbox layout-params
 * callback, an ImageLoader, span and max counts, a FragmentManager, the view model and a
 * HistoryDialogContract. No logic is defined here.
 */
package app.ui.history;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.FragmentManager;
import app.image.ImageLoader;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.module.history_impl.page.history_inside.option.HistoryInsideOptionViewModel;

import history.option.HistoryDialogContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class HistoryInsideOptionBinding extends ViewDataBinding {
  public final FrameLayout rootLayout;

  public Function1<FlexboxLayout.LayoutParams, Unit> mLayoutParamsCallback;

  public ImageLoader mCallback;

  public Integer mSpanCount;

  public Integer mMaxCount;

  public FragmentManager mViewState;

  public HistoryInsideOptionViewModel mHistoryInsideOptionViewModel;

  public HistoryDialogContract mThumbnailData;

  /**
   * Only rootLayout is final and set here. The variable fields start null and change with no
   * notification at this level.
   */
  public HistoryInsideOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
