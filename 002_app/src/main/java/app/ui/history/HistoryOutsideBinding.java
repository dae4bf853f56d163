/*
 * Abstract data binding base for the history outside layout. It exposes the final RecyclerView and
 * variable fields for a layout manager, an item decoration, span sizes and the
 * HistoryOutsideViewModel, whose names and types do not line up one to one.
 */
package app.ui.history;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.module.history_impl.page.histoty_outside.HistoryOutsideViewModel;

public abstract class HistoryOutsideBinding extends ViewDataBinding {
  public RecyclerView.LayoutManager mDecoration;

  public RecyclerView.ItemDecoration mListener;

  public final RecyclerView recyclerView;

  public int[] mSpanSizes;

  public HistoryOutsideViewModel mViewModel;

  /**
   * recyclerView is set once here. The variable fields stay null until something assigns them.
   */
  public HistoryOutsideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
