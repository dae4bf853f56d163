/*
 * Abstract ViewDataBinding base that holds the click callback and the entity shown in a row, for a
 * subclass such as AccountManagerItemBinding to set and read.
 */
package account.databinding;

import android.view.View;

import account.AccountManagerEntity;

import androidx.databinding.ViewDataBinding;

import app.demo.binding.ClickCallback;

public abstract class BaseItemBinding extends ViewDataBinding {
   public ClickCallback<AccountManagerEntity> itemClickListener;
   public AccountManagerEntity item;

   public BaseItemBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }
}
