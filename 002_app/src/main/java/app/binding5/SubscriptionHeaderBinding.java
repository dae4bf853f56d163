/*
 * Abstract base binding for a header with a Button and a RecyclerView. It holds the
 * SubscriptionHeaderViewModel, an int[] of indices, and two RecyclerView variables typed as a
 * LayoutManager (mScrollListener) and an ItemDecoration (mTouchListener).
 */
package app.binding5;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.module.subscription_impl.subscription.content.header.SubscriptionHeaderViewModel;

public abstract class SubscriptionHeaderBinding extends ViewDataBinding {
  public final Button button;

  public final RecyclerView recyclerView;

  public SubscriptionHeaderViewModel mViewModel;

  public int[] mIndices;

  public RecyclerView.LayoutManager mScrollListener;

  public RecyclerView.ItemDecoration mTouchListener;

  public SubscriptionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
