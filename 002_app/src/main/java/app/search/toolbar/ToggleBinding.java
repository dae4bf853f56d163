/*
 * Abstract binding with no view fields holding a FilterItem, a click callback typed on FilterItem,
 * and a nullable Boolean enabled flag.
 */
package app.search.toolbar;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.filter2.FilterItem;

import app.demo.binding.ClickCallback;

public abstract class ToggleBinding extends ViewDataBinding {
  public ClickCallback<FilterItem> listener;

  public Boolean enabled;

  public FilterItem viewModel;

  public ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
