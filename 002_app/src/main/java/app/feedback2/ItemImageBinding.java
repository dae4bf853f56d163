/*
 * Abstract data-binding base for a row with left and right icons driven by a ViewCallbacks item.
 * FeedbackItemBinding extends it, reads mItem in its bindings and click handling, and implements
 * setItem.
 */
package app.feedback2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.view.ViewCallbacks;

public abstract class ItemImageBinding extends ViewDataBinding {

  public ViewCallbacks mItem;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  public abstract void setItem(ViewCallbacks item);
}
