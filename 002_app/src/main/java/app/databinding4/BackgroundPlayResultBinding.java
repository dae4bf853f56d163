/*
 * Abstract binding base for a result row. It holds a thumbnail view and a title view plus three
 * bindable values: a MainBottomTabEntity item, a click callback typed for that item, and a playing
 * flag.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import listener.ClickCallback;

import main.bottom_tab.MainBottomTabEntity;

public abstract class BackgroundPlayResultBinding extends ViewDataBinding {
  public final ImageView thumbnailView;

  public final TextView titleView;

  public MainBottomTabEntity mItem;

  public ClickCallback<MainBottomTabEntity> mViewModelListener;

  /**
   * Boxed, so it stays null until a value is assigned.
   */
  public Boolean mIsPlaying;

  public BackgroundPlayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }
}
