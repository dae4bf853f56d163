/*
 * Abstract data binding base for a progress item row. It holds four views fixed at construction: a
 * title, an icon, a subtitle and a progress bar. Its public mutable variables are an int progress
 * value, an ItemClickListener over VideoItem2 named mLoadingState, and the VideoItem2 itself.
 */
package app.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;
import app.model2.VideoItem2;

public abstract class ProgressItemBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final ProgressBar progressBar;

  public final TextView subtitleView;

  public final TextView titleView;

  public int mProgressValue;

  public ItemClickListener<VideoItem2> mLoadingState;

  public VideoItem2 mViewModel;

  /**
   * The view parameters come in the order title, icon, subtitle, progress bar, which differs from
   * the field declaration order. Each is stored once and never reassigned.
   */
  public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, ImageView iconView, TextView subtitleView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.progressBar = progressBar;
  }
}
