/*
 * Abstract base binding for a single row with an icon ImageView and a title TextView. It holds the
 * ChannelItem, its position, and an ItemClickListener typed on ChannelItem (mItems).
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;
import items.ChannelItem;

public abstract class SubscriptionItemBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView title;

  public ChannelItem mItem;

  public int mPosition;

  public ItemClickListener<ChannelItem> mItems;

  public SubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }
}
