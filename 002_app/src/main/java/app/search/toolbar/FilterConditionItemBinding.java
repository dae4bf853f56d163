package app.search.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.demo.binding.ClickCallback;
import app.search.filter2.FilterItem;
import app.search.filter2.FilterState;

/**
 * Binding of layout_filter_condition_item: one filter option, its text, whether it is chosen
 * (enabled) and whether it can be chosen with the other groups' choices (its state); a click goes
 * to the listener.
 */
public class FilterConditionItemBinding extends ToggleBinding {
  public long dirtyFlags = -1;

  public final TextView text;

  public FilterConditionItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private FilterConditionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.text = (TextView) bindings[0];
    this.text.setTag(null);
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
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 16 the listener, 6 the option and 23 whether it is chosen, as the filter view models give them.
    if (16 == variableId) {
      this.listener = (ClickCallback<FilterItem>) variable;
    } else if (6 == variableId) {
      this.viewModel = (FilterItem) variable;
    } else if (23 == variableId) {
      this.enabled = (Boolean) variable;
    } else {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x7L;
    }
    requestRebind();
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    final FilterItem item = this.viewModel;
    final ClickCallback<FilterItem> callback = this.listener;
    if (item != null && item.getFilterId().getTextRes() != -1) {
      this.text.setText(item.getFilterId().getTextRes());
    }
    this.text.setSelected(Boolean.TRUE.equals(this.enabled));
    this.text.setEnabled(item == null || item.getState() == FilterState.Normal);
    this.text.setOnClickListener(callback == null ? null : v -> callback.onItemClick(v, item));
  }
}
