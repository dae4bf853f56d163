/*
 * Binds one HistoryInsideOptionBean to a row made of a FrameLayout and a TextView. The row shows
 * the item's text resource and forwards clicks to a ClickCallback. Clicks pass from the
 * FrameLayout listener, an ItemClickListener built with this binding as its callback, into
 * onItemClick. onItemClick reads the current handler and item at click time. No observables are
 * registered, so only the setters mark the binding dirty.
 */
package app.ui.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.click2.ItemClickListener;
import app.demo.binding.ClickCallback;
import app.ui.ViewUtilsKt;

import com.ixvonex.extractor.base.R;

import history.option.HistoryInsideOptionBean;

public class ListItemBindingImpl extends ListItemBinding implements ItemClickListener.ItemClickCallback {
  public final FrameLayout mboundView0;

  public final TextView mboundView1;

  /**
   * Built once in the constructor and attached only on a full rebind, because it never changes.
   */
  public final View.OnClickListener mCallback5;

  public ListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no LiveData or observable slots, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Created before invalidateAll so the listener exists when the first binding pass attaches it.
    // The 1 is the source id passed back to onItemClick.
    this.mCallback5 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-rebind bit. It is part of both masks checked in executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    // The fields are read when the click happens, so the handler receives the latest item, which
    // may be null. With no handler, the click is ignored.
    ClickCallback<HistoryInsideOptionBean> clickHandler = mClickHandler;
    HistoryInsideOptionBean item = mItem;
    if (clickHandler != null) {
      clickHandler.onItemClick(view, item);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 16 and 6 store values. Id 23 is accepted and returns true even though nothing is bound.
    // Any other id returns false.
    switch (variableId) {
      case 16 :
        setClickHandler((ClickCallback<HistoryInsideOptionBean>) variable);
        return true;
      case 6 :
        setItem((HistoryInsideOptionBean) variable);
        return true;
      case 23 :
        setShowPin((Boolean) variable);
        return true;
    }
    return false;
  }

  /**
   * Bit 0x1 is in neither mask in executeBindings, so a new handler causes a pass that changes no
   * view. The handler is only read when a click happens.
   */
  public void setClickHandler(ClickCallback<HistoryInsideOptionBean> ClickHandler) {
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  /**
   * Bit 0x4 is inside the 0xc mask, so a new item refreshes the text.
   */
  public void setItem(HistoryInsideOptionBean Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  // The value is accepted but not bound by this layout.
  private void setShowPin(Boolean ShowPin) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // Nothing is observed, so no field change ever marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemTextRes = 0;
    HistoryInsideOptionBean item = mItem;

    // 0xc is the item bit plus the full-rebind bit. With a null item, the text resource stays 0.
    if ((dirtyFlags & 0xcL) != 0) {
      if (item != null) {
        itemTextRes = item.getText();
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // The click listener is attached only on a full rebind, such as the first pass after
      // construction.
      this.mboundView0.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The resource id from the item is passed with a second argument of 0 each time the item or
      // the full-rebind bit is set.
      ViewUtilsKt.setFormattedText(this.mboundView1, itemTextRes, 0);
    }
  }

  /* flag mapping
      flag 0 (0x1L): clickHandler
      flag 2 (0x4L): item
      flag 3 (0x8L): full rebind
  */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
