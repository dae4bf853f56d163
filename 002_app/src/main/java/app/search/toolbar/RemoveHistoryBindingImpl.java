/*
 * Binds the remove-history dialog's view model to its three text views. The message view follows
 * the view model's toast message LiveData, delete calls deleteHistory, and cancel posts true to
 * the cancel event. Dirty bits record what changed: 0x1 for the message, 0x2 for the view model
 * and 0x4 for everything. Even so, executeBindings rebinds every view whichever bits are set.
 */
package app.search.toolbar;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.ixvonex.module.search_impl.search.content.remove_history.RemoveHistoryViewModel;

/**
 * Binding of fragment_remove_history: the question about the entry, delete and cancel.
 */
public class RemoveHistoryBindingImpl extends RemoveHistoryBinding {
  /**
   * Starts at -1 so that hasPendingBindings reports true until the first executeBindings resets it
   * to 0.
   */
  public long dirtyFlags = -1;

  public RemoveHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private RemoveHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: 0 the message.
    super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.cancelText.setTag(null);
    this.deleteText.setTag(null);
    this.historyText.setTag(null);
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only observed field 0, the message LiveData, with field id 0 marks the binding dirty. Any
    // other change is left unhandled and returns false.
    if (localFieldId != 0 || fieldId != 0) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable 33, the view model, is accepted. It also notifies property 33 before the
    // rebind is requested.
    if (33 != variableId) {
      return false;
    }
    this.viewModel = (RemoveHistoryViewModel) variable;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    requestRebind();
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    final RemoveHistoryViewModel vm = this.viewModel;
    LiveData<String> message = vm == null ? null : vm.getToastMessage();
    // Registering on each bind moves observation to the current view model's message, so a
    // replaced view model's LiveData stops being watched. A null message ends observation.
    updateLiveDataRegistration(0, message);
    this.historyText.setText(message == null ? null : message.getValue());
    this.deleteText.setOnClickListener(vm == null ? null : v -> vm.deleteHistory());
    this.cancelText.setOnClickListener(vm == null ? null : v -> vm.cancelEvent().setValue(true));
  }
}
