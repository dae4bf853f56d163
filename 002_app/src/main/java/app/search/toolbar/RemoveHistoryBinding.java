/*
 * Abstract binding for a view with three text views, named cancel, delete and history, plus a
 * RemoveHistoryViewModel variable. It only stores the views handed in by a subclass.
 */
package app.search.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.search_impl.search.content.remove_history.RemoveHistoryViewModel;

public abstract class RemoveHistoryBinding extends ViewDataBinding {
  public final TextView cancelText;

  public final TextView deleteText;

  public final TextView historyText;

  public RemoveHistoryViewModel viewModel;

  public RemoveHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView deleteText, TextView historyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.historyText = historyText;
  }
}
