/*
 * Base binding for a video row that shows progress. It holds two images, a constraint layout, a
 * progress bar and three labels as final fields. It also holds mutable inputs for the video item,
 * its list position and a click listener. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding, then stores the views.
 */
package app.channel2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;

import app.model2.VideoItem2;

public abstract class AbstractLoadingItemBinding extends ViewDataBinding {
    public VideoItem2 item;
    public int position;
    public ItemClickListener<VideoItem2> itemRef;
    public final ImageView thumbView;
    public final ImageView iconView;
    public final ConstraintLayout itemLayout;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
    public final TextView detailView;
    public final TextView titleView;

    /**
     * Views arrive icon before thumbnail, so a caller passing them by position must keep that
     * order or the two image fields swap.
     */
    public AbstractLoadingItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, ImageView thumbView, ConstraintLayout itemLayout, ProgressBar progressBar, TextView titleView, TextView subtitleView, TextView detailView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.itemLayout = itemLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }
}
