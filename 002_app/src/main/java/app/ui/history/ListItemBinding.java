/*
 * Abstract data binding base for a history option list row, holding the row's click handler and
 * HistoryInsideOptionBean item as public mutable variable fields.
 */
package app.ui.history;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.demo.binding.ClickCallback;

import history.option.HistoryInsideOptionBean;

public abstract class ListItemBinding extends ViewDataBinding {
  public ClickCallback<HistoryInsideOptionBean> mClickHandler;

  public HistoryInsideOptionBean mItem;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
