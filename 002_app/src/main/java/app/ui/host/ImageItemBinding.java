/*
 * Abstract binding for a row with a left and a right icon, driven by an ItemActionHandler
 * variable; ImageItemBindingImpl implements setItem, observing and click routing.
 */
package app.ui.host;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.actions.ItemActionHandler;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public ItemActionHandler item;

  public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  public abstract void setItem(ItemActionHandler item);
}
