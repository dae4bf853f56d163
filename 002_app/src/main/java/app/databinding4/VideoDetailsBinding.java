/*
 * Abstract base that CommentThreadBinding extends. It stores the thread's views and an included
 * comment binding, inflates the layout with the default binding component, and leaves setViewModel
 * to the concrete binding.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import free.pure.youtube.advanced.tuber.R;

import app.comment.header.CommentViewModel;

public abstract class VideoDetailsBinding extends ViewDataBinding {
  public final LinearLayout actionsLayout;

  public final ConstraintLayout container;

  public final TextView dateView;

  public final LinearLayout repliesLayout;

  public final TextView authorView;

  public final ChannelItemBinding comment;

  public final ImageView thumbnail;

  public final TextView titleView;

  public CommentViewModel viewModel;

  public VideoDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView time, TextView title, TextView content,
      ChannelItemBinding comment, ConstraintLayout container, LinearLayout actions,
      LinearLayout replies) {
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are stored under other names: title becomes authorView, content becomes titleView,
    // time becomes dateView and image becomes thumbnail.
    this.authorView = title;
    this.comment = comment;
    if (comment != null) {
      setContainedBinding(comment);
    }
    this.container = container;
    this.dateView = time;
    this.actionsLayout = actions;
    this.repliesLayout = replies;
    this.thumbnail = image;
    this.titleView = content;
  }

  public static VideoDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The result of inflateInternal is cast to this type, so the layout must map to a subclass of
    // it.
    return (VideoDetailsBinding) inflateInternal(inflater, R.layout.f7, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(CommentViewModel viewModel);
}
