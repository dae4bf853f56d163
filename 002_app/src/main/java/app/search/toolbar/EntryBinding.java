/*
 * Holds the views and bound variables for a clickable entry row that shows a SubtitledItem. The
 * views are a root constraint layout, a title text view and a thumbnail image, and the variables
 * are the item and the click listener wired to them.
 */
package app.search.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;

import app.item.SubtitledItem;

@SuppressWarnings("unchecked")
public abstract class EntryBinding extends ViewDataBinding {
  /**
   * Written by setAdapter in EntryBindingImpl and read whenever the click handlers are rebound.
   */
  public ItemClickListener<SubtitledItem> adapter;

  public SubtitledItem item;

  public final ConstraintLayout layout;

  public final TextView titleText;

  public final ImageView thumbnail;

  public EntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ImageView thumbnailMask, ConstraintLayout layout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.layout = layout;
    this.titleText = titleText;
  }
}
