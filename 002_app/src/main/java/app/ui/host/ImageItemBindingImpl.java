/*
 * Binds an ItemActionHandler to a row made of a root layout, two icons and a text view. The
 * handler exposes four LiveData values (title, visible, count, badge); each change sets its own
 * bit in mDirtyFlags, and a new item sets a bit shared by all four. executeBindings snapshots the
 * bits, re-reads and re-registers only the dirty LiveData, unboxes nulls to 0 or false, and pushes
 * the values into icon images, visibility and formatted text. Clicks on the two icons are routed
 * through onItemClick to the handler.
 */
package app.ui.host;

import android.view.View;

import com.ixvonex.extractor.base.R;

public class ImageItemBindingImpl extends ImageItemBinding implements ui.listener.ClickListeners.Listener {

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  public final android.widget.TextView mboundView3;
  // listeners
  public final android.view.View.OnClickListener mCallback7;
  public final android.view.View.OnClickListener mCallback8;

  public ImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots and no extra id table: slot 0 is the root layout, slots 1 and 2 are the left and
    // right icons, and slot 3 is the title text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 4 matches the four LiveData slots: title 0, visible 1, count 2 and
    // badge 3.
    super(bindingComponent, root, 4, (android.widget.ImageView) bindings[1],
        (android.widget.ImageView) bindings[2]);
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Registers this binding on the root under the dataBinding id, so lookups from that view
    // return it.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback7 = new ui.listener.ClickListeners(this, 1);
    mCallback8 = new ui.listener.ClickListeners(this, 2);
    // The first pass starts from flag 0x20, which every mask in executeBindings includes; this
    // overwrites the all-ones initial value.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 33 is accepted; any other id returns false without changing state.
    if (33 == variableId) {
      setItem((app.actions.ItemActionHandler) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(app.actions.ItemActionHandler Item) {
    this.item = Item;
    synchronized (this) {
      // Bit 0x10 is in all four value masks, so a new item re-reads and re-registers every
      // LiveData, while the listeners stay as they are.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot (0 title, 1 visible, 2 count, 3 badge), and each
    // handler sets its own bit only when fieldId is 0.
    switch (localFieldId) {
      case 0: {
        androidx.lifecycle.MutableLiveData itemTitle = (androidx.lifecycle.MutableLiveData) object;
        return onChangeItemTitle(fieldId);
      }
      case 1: {
        androidx.lifecycle.MutableLiveData itemVisible = (androidx.lifecycle.MutableLiveData) object;
        return onChangeItemVisible(fieldId);
      }
      case 2: {
        androidx.lifecycle.MutableLiveData itemCount = (androidx.lifecycle.MutableLiveData) object;
        return onChangeItemCount(fieldId);
      }
      case 3: {
        androidx.lifecycle.MutableLiveData itemBadge = (androidx.lifecycle.MutableLiveData) object;
        return onChangeItemBadge(fieldId);
      }
    }
    return false;
  }

  public final boolean onChangeItemTitle(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeItemVisible(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeItemCount(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onChangeItemBadge(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change reported during binding schedules another
    // pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int safeUnboxItemTitleGetValue = 0;
    boolean safeUnboxItemVisibleGetValue = false;
    int safeUnboxItemCountGetValue = 0;
    int safeUnboxItemBadgeGetValue = 0;
    boolean safeUnboxItemBadgeGetValueInt0 = false;
    androidx.lifecycle.LiveData<java.lang.Integer> itemTitle = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> itemVisible = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemCount = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemBadge = null;
    app.actions.ItemActionHandler Item = item;

    // 0x3f covers bits 0 to 5.
    if ((dirtyFlags & 0x3fL) != 0) {

      // 0x31 means title, item or initial; a null item registers null, which removes the old
      // observer, and safeUnbox makes the title 0.
      if ((dirtyFlags & 0x31L) != 0) {

        if (Item != null) {
          // read item.title
          itemTitle = Item.getTitle();
        }
        updateLiveDataRegistration(0, itemTitle);

        // read item.title.getValue()
        safeUnboxItemTitleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
            itemTitle != null ? itemTitle.getValue() : null);
      }
      // A missing visible value unboxes to false.
      if ((dirtyFlags & 0x32L) != 0) {

        if (Item != null) {
          // read item.visible
          itemVisible = Item.isVisible();
        }
        updateLiveDataRegistration(1, itemVisible);

        // read item.visible.getValue()
        safeUnboxItemVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
            itemVisible != null ? itemVisible.getValue() : null);
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (Item != null) {
          // read item.count
          itemCount = Item.getCount();
        }
        updateLiveDataRegistration(2, itemCount);

        // read item.count.getValue()
        safeUnboxItemCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
            itemCount != null ? itemCount.getValue() : null);
      }
      // The badge comes from getPosition. Example: a value of 3 gives 3 and shows the right icon,
      // while null or 0 gives 0 and hides it; a negative value also hides it.
      if ((dirtyFlags & 0x38L) != 0) {

        if (Item != null) {
          // read item.badge
          itemBadge = Item.getPosition();
        }
        updateLiveDataRegistration(3, itemBadge);

        // read item.badge.getValue()
        safeUnboxItemBadgeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(
            itemBadge != null ? itemBadge.getValue() : null);
        // read item.badge.getValue() > 0
        safeUnboxItemBadgeGetValueInt0 = safeUnboxItemBadgeGetValue > 0;
      }
    }
    // batch finished
    if ((dirtyFlags & 0x34L) != 0) {
      // The unboxed count goes to the left icon, so a null LiveData or null value passes 0.
      app.ui.ViewUtilsKt.setImageResourceAttr(this.leftIcon, safeUnboxItemCountGetValue);
    }
    // Listeners are attached only on the initial pass and read the current item at click time.
    if ((dirtyFlags & 0x20L) != 0) {
      this.leftIcon.setOnClickListener(mCallback7);
      this.rightIcon.setOnClickListener(mCallback8);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      // The same badge number sets the right icon image and decides whether the icon is visible.
      app.ui.ViewUtilsKt.setImageResourceAttr(this.rightIcon, safeUnboxItemBadgeGetValue);
      app.ui.ViewUtilsKt.setVisible(this.rightIcon, safeUnboxItemBadgeGetValueInt0);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      // The root layout is hidden whenever the visible value is false or missing.
      app.ui.ViewUtilsKt.setVisible(this.mboundView0, safeUnboxItemVisibleGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // The title is an integer and is passed with 0 as the second argument to setFormattedText.
      app.ui.ViewUtilsKt.setFormattedText(this.mboundView3, safeUnboxItemTitleGetValue, 0);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {

    // The item is copied to a local, and each case does nothing when it is null.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        app.actions.ItemActionHandler Item = item;

        itemJavaLangObjectNull = (Item) != (null);
        if (itemJavaLangObjectNull) {


          Item.bindView(callbackArg_0);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        app.actions.ItemActionHandler Item = item;

        itemJavaLangObjectNull = (Item) != (null);
        if (itemJavaLangObjectNull) {


          Item.performClick(callbackArg_0);
        }
        break;
      }
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item.title
      flag 1 (0x2L): item.visible
      flag 2 (0x4L): item.count
      flag 3 (0x8L): item.badge
      flag 4 (0x10L): item
      flag 5 (0x20L): null
  flag mapping end*/
}
