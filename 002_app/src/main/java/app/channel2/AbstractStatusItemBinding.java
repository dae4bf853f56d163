/*
 * Base binding for a video row with status visuals. It holds four images (icon, avatar, badge,
 * thumbnail), a constraint layout, a progress bar and title and subtitle labels as final fields.
 * It also holds mutable inputs for the video item, its list position and a click listener. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding,
 * then stores each view.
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

public abstract class AbstractStatusItemBinding extends ViewDataBinding {
    public VideoItem2 item;
    public int position;
    public ItemClickListener<VideoItem2> itemRef;
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final ImageView iconView;
    public final ImageView thumbView;
    public final ConstraintLayout itemLayout;
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The four image views come first, in icon, avatar, badge, thumbnail order; callers must match
     * it.
     */
    public AbstractStatusItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, ImageView avatarView, ImageView badgeView, ImageView thumbView, ConstraintLayout itemLayout, ProgressBar progressBar, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.thumbView = thumbView;
        this.itemLayout = itemLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
