/*
 * Abstract binding base for a simple avatar row with a root layout, an avatar view and a name
 * view, and no bindable variables.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import free.pure.youtube.advanced.tuber.R;

public abstract class SimpleAvatarItemBinding extends ViewDataBinding {
  public final CircleImageView avatarView;

  public final TextView nameView;

  public final ConstraintLayout rootLayout;

  public SimpleAvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleImageView avatarView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  public static SimpleAvatarItemBinding inflate(View root) {
    // Binds an already inflated root view against the layout resource instead of inflating a new
    // one. It uses the default binding component and casts the result to this type.
    return (SimpleAvatarItemBinding) bind(DataBindingUtil.getDefaultComponent(), root, R.layout.f1);
  }
}
