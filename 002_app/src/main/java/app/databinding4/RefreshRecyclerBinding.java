/*
 * Abstract binding base for the refreshable list screen: it holds the included loading and error
 * bindings, the RecyclerView and the SwipeRefreshLayout, plus bindable slots for a YtbList, span
 * sizes, a layout manager and an item decoration that a subclass sets and reads during
 * executeBindings.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import app.ytb.YtbList;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final ActionItemBinding loadingBinding;

  @NonNull
  public final VisibilityBindingBase errorBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  public YtbList mViewModel;

  @Bindable
  public int[] mSpanSizes;

  @Bindable
  public RecyclerView.LayoutManager mScrollListener;

  @Bindable
  public RecyclerView.ItemDecoration mLayoutListener;

  public RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionItemBinding loadingBinding, VisibilityBindingBase errorBinding, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBinding = loadingBinding;
    // Marking each included binding as contained routes its rebind requests through this parent
    // binding.
    setContainedBinding(this.loadingBinding);
    this.errorBinding = errorBinding;
    setContainedBinding(this.errorBinding);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
