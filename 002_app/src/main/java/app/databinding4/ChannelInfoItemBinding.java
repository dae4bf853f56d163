/*
 * Abstract binding base for a channel info row. It keeps six of the views its constructor
 * receives, plus a CommentItemModel variable.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.comment.model.CommentItemModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ChannelInfoItemBinding extends ViewDataBinding {
  public final CircleImageView avatarView;

  public final TextView countView;

  public final TextView dateView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final ConstraintLayout rootLayout;

  public CommentItemModel mChannelViewModel;

  public ChannelInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countView, ImageView subtitleView, TextView titleView,
      ImageView channelImageView, TextView titleView2,
      ImageView titleTextView, TextView dateView, ConstraintLayout rootLayout,
      CircleImageView avatarView, TextView countView2) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are filled from parameters with other names: subtitleView takes titleView2, countView
    // takes dateView, and dateView takes countView2. Parameter position, not parameter name,
    // decides which view each field holds.
    this.titleView = titleView;
    this.subtitleView = titleView2;
    this.countView = dateView;
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.dateView = countView2;
  }
}
