/*
 * Binds a SubtitledItem row to its views through the Data Binding library. Each setter stores a
 * variable, sets a dirty bit and requests a rebind. executeBindings later takes and clears the
 * bits under the object lock and pushes only what changed: the item's subtitle goes to the title
 * text, and the item with its listener goes to the thumbnail and row click handlers. Variable ids
 * 14 and 16 route to the item and adapter setters.
 */
package app.search.toolbar;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.fragment.BindingAdapters;

import app.binding.handler.ItemClickListener;

import app.item.SubtitledItem;

import androidx.databinding.DataBindingComponent;

import free.pure.youtube.advanced.tuber.R;

@SuppressWarnings("unchecked")
public class EntryBindingImpl extends EntryBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The view with id R.id.ko is located by its id rather than by a binding tag, and lands in
    // slot 3 of the mapped array.
    sViewsWithIds.put(R.id.ko, 3);
  }

  /**
   * Bits are 0x1 for the item, 0x2 for the adapter and 0x4 for full invalidation; starting at -1
   * makes hasPendingBindings true until the first executeBindings.
   */
  public long dirtyFlags = -1;

  public EntryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // The bound views are mapped once and shared by both constructors.
  private EntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order from mapBindings is 0 for the root layout, 1 for the thumbnail, 2 for the title
    // text and 3 for the view found by id.
    super(bindingComponent, root, 0  ,(ImageView) bindings[1], (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2]);
    this.thumbnail.setTag(null);
    this.layout.setTag(null);
    this.titleText.setTag(null);
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
    if (dirtyFlags != 0) {
      return true;
    }
    }
    return false;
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
    return false;
  }

  public void setItem(SubtitledItem Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  public void setAdapter(ItemClickListener<SubtitledItem> Adapter) {
    this.adapter = Adapter;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (14 == variableId) {
      setItem((SubtitledItem) variable);
    }
    else if (16 == variableId) {
      setAdapter((ItemClickListener<SubtitledItem>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SubtitledItem item = this.item;
    String getItemSubtitle = null;
    ItemClickListener<SubtitledItem> adapter = this.adapter;

    // Example: after only setAdapter the flags are 0x2. Since 0x2 & 0x7 is nonzero, the click
    // listeners are rebound, but 0x2 & 0x5 is zero, so the subtitle is not read and the text view
    // is left as it was.
    if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
              // read item.subtitle
              getItemSubtitle = item.getSubtitle();
            }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      BindingAdapters.bindClickListeners(this.thumbnail, item, adapter, false);
      // The row layout passes true as the last argument, where the thumbnail passes false.
      BindingAdapters.bindClickListeners(this.layout, item, adapter, true);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, getItemSubtitle);
    }
  }
}
