/*
 * Abstract binding base for a comment header row with a root layout, an avatar and a name view,
 * bound to a CommentHeaderModel through setCommentViewModel. The static inflate creates the layout
 * and its binding in one step using the default binding component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.comment.model.CommentHeaderModel;

import androidx.databinding.DataBindingUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import free.pure.youtube.advanced.tuber.R;

public abstract class CommentItemBinding2 extends ViewDataBinding {
  public final CircleImageView avatarView;

  public final TextView nameView;

  public final ConstraintLayout rootLayout;

  public CommentHeaderModel mCommentViewModel;

  public CommentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleImageView avatarView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  public static CommentItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup container, boolean attachToParent) {
    // inflateInternal inflates the layout resource, builds the binding for it and returns it, cast
    // here to this type. With attachToParent true the inflated view is added to container; when
    // not attaching, the container may be null.
    return (CommentItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.f3, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setCommentViewModel(CommentHeaderModel commentViewModel);
}
