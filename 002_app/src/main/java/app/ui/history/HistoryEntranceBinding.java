/*
 * Abstract data binding base for the history entrance layout, exposing its
 * HistoryEntranceViewModel as a public mutable variable field and passing construction straight to
 * ViewDataBinding.
 */
package app.ui.history;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.history_impl.page.history_entrance.HistoryEntranceViewModel;

public abstract class HistoryEntranceBinding extends ViewDataBinding {
  public HistoryEntranceViewModel mHistoryEntranceViewModel;

  public HistoryEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
