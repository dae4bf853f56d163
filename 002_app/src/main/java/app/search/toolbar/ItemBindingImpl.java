/*
 * Binds a TitledItem row to its views through the Data Binding library. The item setter (variable
 * id 14) and the listener setter (id 16) each store the value, set a dirty bit and request a
 * rebind. executeBindings takes and clears the bits under the object lock, then writes the item's
 * title to the text view and wires thumbnail and row clicks to the listener.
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

import app.item.TitledItem;

import androidx.databinding.DataBindingComponent;

import free.pure.youtube.advanced.tuber.R;

@SuppressWarnings("unchecked")
public class ItemBindingImpl extends ItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // R.id.ko is looked up by id and stored in slot 3 of the mapped views.
    sViewsWithIds.put(R.id.ko, 3);
  }

  /**
   * Bits are 0x1 for the item, 0x2 for the adapter and 0x4 for full invalidation; the initial -1
   * reports pending bindings until the first pass.
   */
  public long dirtyFlags = -1;

  public ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // The bound views are mapped once and shared by both constructors.
  private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots from mapBindings are 0 for the root layout, 1 for the thumbnail, 2 for the title text
    // and 3 for the view found by id.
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

  public void setItem(TitledItem Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  public void setAdapter(ItemClickListener<TitledItem> Adapter) {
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
      setItem((TitledItem) variable);
    }
    else if (16 == variableId) {
      setAdapter((ItemClickListener<TitledItem>) variable);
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
    TitledItem item = this.item;
    String getItemTitle = null;
    ItemClickListener<TitledItem> adapter = this.adapter;

    // Example: a new item alone sets 0x1, which matches both 0x7 and 0x5, so the title is read and
    // set and both click handlers are rebound. A null item leaves the title null, and that null is
    // still written to the text view.
    if ((dirtyFlags & 0x7L) != 0) {
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
              // read item.title
              getItemTitle = item.getTitle();
            }
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      BindingAdapters.bindClickListeners(this.thumbnail, item, adapter, false);
      // Both the thumbnail and the row pass false as the last argument.
      BindingAdapters.bindClickListeners(this.layout, item, adapter, false);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, getItemTitle);
    }
  }
}
