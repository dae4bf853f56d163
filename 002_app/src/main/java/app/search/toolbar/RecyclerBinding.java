/*
 * Abstract binding for a screen holding one RecyclerView, with a SubscriptionListContract that
 * supplies the list data and a per-item padding array; the implementation pushes both into the
 * list.
 */
package app.search.toolbar;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.handler.SubscriptionListContract;

@SuppressWarnings("unchecked")
public abstract class RecyclerBinding extends ViewDataBinding {
  public SubscriptionListContract adapter;

  public int[] itemPadding;

  public final RecyclerView recyclerView;

  public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
