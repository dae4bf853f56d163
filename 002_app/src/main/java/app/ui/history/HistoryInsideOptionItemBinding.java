package app.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.demo.binding.ClickCallback;
import history.option.HistoryInsideOptionBean;

/**
 * Binding of item_history_inside_option: one option's label; a tap hands the option to the
 * dialog's view model.
 */
public class HistoryInsideOptionItemBinding extends ViewDataBinding {
  public long dirtyFlags = -1;

  public final TextView label;

  public ClickCallback<HistoryInsideOptionBean> callback;

  public HistoryInsideOptionBean option;

  public HistoryInsideOptionItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.label = (TextView) mapBindings(bindingComponent, root, 1, null, null)[0];
    this.label.setTag(null);
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean setVariable(int variableId, Object variable) {
    // 16 the click callback, 6 the option; 23 (selected) and 10 (fragment manager) are accepted,
    // but not bound by this layout.
    if (16 == variableId) {
      this.callback = (ClickCallback<HistoryInsideOptionBean>) variable;
    } else if (6 == variableId) {
      this.option = (HistoryInsideOptionBean) variable;
    } else if (23 != variableId && 10 != variableId) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    requestRebind();
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    final ClickCallback<HistoryInsideOptionBean> callback = this.callback;
    final HistoryInsideOptionBean option = this.option;
    if (option != null) {
      this.label.setText(option.getText());
    }
    this.label.setOnClickListener(callback == null ? null : v -> callback.onItemClick(v, option));
  }
}
