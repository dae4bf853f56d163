/*
 * Binds one account-manager list row: it shows an entity's icon and title and passes clicks on the
 * row container to a click callback. Each setter stores its value in a field of BaseItemBinding,
 * sets its dirty bit under the lock and requests a rebind. executeBindings later takes and clears
 * those bits and pushes only the affected values into the views. Clicks read the current callback
 * and entity when they happen, so a callback change never needs a view update.
 */
package account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.AccountManagerEntity;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.demo.binding.ClickCallback;
import ui.listener.ClickListeners;
import app.ui.ViewUtilsKt;

import com.ixvonex.extractor.base.R;

public class AccountManagerItemBinding extends BaseItemBinding implements ClickListeners.Listener {
   public final ImageView thumbnailView;
   public final TextView titleView;
   /**
    * One listener for the container, built with this binding as its ClickListeners.Listener and id
    * 1; executeBindings attaches it only on a full bind (bit 8).
    */
   public final android.view.View.OnClickListener clickListener;
   public final LinearLayout container;
   // Bit 1: itemClickListener changed, bit 4: item changed, bit 8: everything needs binding.
   public long dirtyFlags = -1L;

   /**
    * ViewDataBinding.mapBindings collects three tagged views; the private constructor expects the
    * container at index 0, the thumbnail at 1 and the title at 2.
    */
   public AccountManagerItemBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
   }

   private AccountManagerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.container = (LinearLayout)bindings[0];
      this.container.setTag(null);
      this.thumbnailView = (ImageView)bindings[1];
      this.thumbnailView.setTag(null);
      this.titleView = (TextView)bindings[2];
      this.titleView.setTag(null);
      // Stores this binding on the root under R.id.dataBinding, so the binding can be looked up
      // from the view.
      root.setTag(R.id.dataBinding, this);
      this.clickListener = new ClickListeners(this, 1);
      // Replaces the initial -1 with 8, so the first executeBindings does a full bind that
      // includes attaching the click listener.
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any set bit counts as pending, including the -1 the field starts with.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final void onItemClick(int sourceId, View view) {
      // Both fields are read into locals once, so the value checked is the value used. A null
      // callback turns the click into a no-op, while a null entity is still passed to the
      // callback.
      ClickCallback<AccountManagerEntity> callback = this.itemClickListener;
      AccountManagerEntity entity = this.item;
      boolean hasCallback;
      if (callback != null) {
         hasCallback = true;
      } else {
         hasCallback = false;
      }

      if (hasCallback) {
         callback.onItemClick(view, entity);
      }
   }

   public void setItem(AccountManagerEntity item) {
      this.item = item;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }
      // 6 is the same id that setVariable routes to this setter; the listener setter below uses 16
      // in the same way.
      this.notifyPropertyChanged(6);
      super.requestRebind();
   }

   public void setItemClickListener(ClickCallback<AccountManagerEntity> itemClickListener) {
      this.itemClickListener = itemClickListener;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(16);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled = true;
      if (16 == variableId) {
         this.setItemClickListener((ClickCallback)value);
      } else {
         Boolean flag;
         // Id 23 is reported as handled, but its value is only cast to Boolean, so a non-Boolean
         // value throws ClassCastException. Ids other than 6, 16 and 23 return false.
         if (23 == variableId) {
            flag = (Boolean)value;
         } else {
            if (6 != variableId) {
               handled = false;
               return handled;
            }

            this.setItem((AccountManagerEntity)value);
         }
      }

      return handled;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         // The bits are copied and cleared under the lock, so a setter that runs during this bind
         // sets fresh bits for the next pass and none are lost.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      AccountManagerEntity entity = this.item;
      // Mask 12 keeps bit 4 (item changed) and bit 8 (full bind). Example: after setItem alone,
      // flags is 4, so the views update but the listener is not set again. A listener change alone
      // (flags 1) gives 0 here and updates no view.
      long itemFlags = flags & 12L;
      int iconRes;
      int textRes;
      if (itemFlags != 0L && entity != null) {
         iconRes = entity.getIconDrawable();
         textRes = entity.getText();
      } else {
         // A null item still refreshes the views, with resource id 0 for both the icon and the
         // text.
         textRes = 0;
         iconRes = 0;
      }

      if ((flags & 8L) != 0L) {
         this.container.setOnClickListener(this.clickListener);
      }

      if (itemFlags != 0L) {
         ViewUtilsKt.setImageResourceAttr(this.thumbnailView, iconRes);
         ViewUtilsKt.setFormattedText(this.titleView, textRes, 0);
      }
   }
}
