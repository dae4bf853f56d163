/*
 * Abstract base for a list-screen binding. It exposes three included bindings (header, loading,
 * error) together with a RecyclerView and a SwipeRefreshLayout. It also holds the six variables a
 * subclass binds, from the YtbList view model to the FragmentManager presenter.
 */
package app.binding5;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import app.ytb.YtbList;

import kotlin.Pair;

public abstract class SubscriptionFragmentBinding extends ViewDataBinding {
  public final ToggleBaseBinding header;

  public final ActionItemBinding loading;

  public final VisibilityBindingBase error;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public YtbList mViewModel;

  public int[] mIndices;

  public RecyclerView.o_2 mScrollListener;

  /**
   * A Fragment class paired with its arguments Bundle, handed to BindingAdapters.bindList by the
   * subclass.
   */
  public Pair<Class<Fragment>, Bundle> mPendingFragment;

  public RecyclerView.n_2 mTouchListener;

  public androidx.fragment.app.FragmentManager mPresenter;

  public SubscriptionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleBaseBinding header, ActionItemBinding loading, VisibilityBindingBase error,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Included bindings are linked back to this containing binding.
    this.header = header;
    // Each link is made only when that included binding is non-null; recyclerView and
    // refreshLayout are stored as given.
    if (header != null) {
      header.w = this;
    }
    this.loading = loading;
    if (loading != null) {
      loading.w = this;
    }
    this.error = error;
    if (error != null) {
      error.w = this;
    }
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
