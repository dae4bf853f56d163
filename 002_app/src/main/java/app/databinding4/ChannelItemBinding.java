/*
 * Abstract binding base for a channel row. The constructor stores each of the eleven views it
 * receives in the field of the same name, and subclasses supply the model through
 * setChannelViewModel.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.comment.model.CommentItemModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChannelItemBinding extends ViewDataBinding {
  public final CircleImageView avatarView;

  public final ImageView badgeView;

  public final TextView countView;

  public final TextView dateView;

  public final TextView durationView;

  public final ImageView iconView;

  public final TextView nameView;

  public final ConstraintLayout rootLayout;

  public final View separatorView;

  public final TextView statsView;

  public final TextView subtitleView;

  /**
   * Holds the bound CommentItemModel. It is null until a model is supplied.
   */
  public CommentItemModel mChannelViewModel;

  public ChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CircleImageView avatarView, ImageView badgeView,
      ImageView iconView, TextView nameView, TextView subtitleView, TextView countView,
      TextView dateView, TextView durationView, TextView statsView, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.countView = countView;
    this.dateView = dateView;
    this.durationView = durationView;
    this.statsView = statsView;
    this.separatorView = separatorView;
  }

  /**
   * The entry point for supplying the channel model. How the model reaches the views is up to each
   * implementation.
   */
  public abstract void setChannelViewModel(CommentItemModel channelViewModel);
}
