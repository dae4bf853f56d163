/*
 * Base binding for one channel card. It keeps the card's six views as final fields. It also keeps
 * three mutable inputs that a subclass binds to those views: the channel item, its list position
 * and a click listener. The constructor hands the binding component, root and observed-field count
 * to ViewDataBinding, then stores each view so the fields are set before any binding runs.
 */
package app.channel2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;

import app.model2.ChannelItem2;

public abstract class AbstractChannelCardBinding extends ViewDataBinding {
    public ChannelItem2 item;
    public int position;
    public ItemClickListener<ChannelItem2> itemRef;
    public final ConstraintLayout itemLayout;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final TextView videoCountView;
    public final TextView subscriberCountView;
    public final TextView subscribeView;

    public AbstractChannelCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnailView, ConstraintLayout itemLayout, TextView subscribeView, TextView subscriberCountView, TextView titleView, TextView videoCountView) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailView = thumbnailView;
        this.itemLayout = itemLayout;
        this.subscribeView = subscribeView;
        this.subscriberCountView = subscriberCountView;
        this.titleView = titleView;
        this.videoCountView = videoCountView;
    }
}
