/*
 * Base binding for a playlist row. It holds a thumbnail, a constraint layout and name, detail and
 * count labels as final fields. It also holds mutable inputs for the playlist item, its list
 * position and a click listener. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding, then stores the views for subclasses to bind.
 */
package app.channel2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;

import app.model2.PlaylistItem2;

public abstract class AbstractPlaylistItemBinding extends ViewDataBinding {
    public PlaylistItem2 item;
    public int position;
    public ItemClickListener<PlaylistItem2> itemRef;
    public final TextView countView;
    public final TextView detailView;
    public final TextView nameView;
    public final ConstraintLayout itemLayout;
    public final ImageView thumbnailView;

    public AbstractPlaylistItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnailView, ImageView secondImageView, ConstraintLayout itemLayout, TextView nameView, TextView detailView, TextView countView, View extraView) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailView = thumbnailView;
        this.itemLayout = itemLayout;
        this.nameView = nameView;
        this.detailView = detailView;
        this.countView = countView;
    }
}
