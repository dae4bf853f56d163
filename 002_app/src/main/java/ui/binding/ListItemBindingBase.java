/*
 * Abstract base binding for a list row, holding its root ConstraintLayout, circular avatar, icon,
 * title and subtitle texts, thumbnail and divider, plus a mutable NotificationItemHolder variable.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import notification.NotificationItemHolder;

public abstract class ListItemBindingBase extends ViewDataBinding {

    public final CircleImageView avatarView;

    public final View dividerView;

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final ImageView thumbnailView;

    public final TextView titleText;

    public NotificationItemHolder viewModel;

    /**
     * Stores each view reference once and makes it final. localFieldCount goes straight to
     * ViewDataBinding, which uses it to size the table of observed fields.
     */
    public ListItemBindingBase(Object component, View root, int localFieldCount, ConstraintLayout rootLayout, CircleImageView avatarView, ImageView iconView, TextView titleText, TextView subtitleText, ImageView thumbnailView, View dividerView) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thumbnailView = thumbnailView;
        this.dividerView = dividerView;
    }
}
