/*
 * Base binding for an item row with a thumbnail, title and subtitle. It holds those views plus the
 * item, click handler and position, which subclasses such as VideoCardBinding store in their
 * setters and read in executeBindings.
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;
import items.ChannelItem2;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ItemBaseBinding(Object component, View root, int flag, ImageView thumbnailView, TextView titleView, TextView subtitleView) {
        super(component, root, flag);
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public ChannelItem2 item;

    public ItemClickListener<ChannelItem2> handler;

    public int position;
}
