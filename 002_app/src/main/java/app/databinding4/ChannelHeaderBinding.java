/*
 * Abstract binding for a header row. It keeps final references to the ConstraintLayout root, the
 * round avatar, three images and four text views. It also holds a nullable CommentRowItem model,
 * which the constructor never sets, so it stays null until it is assigned.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.comment.header.CommentRowItem;

public abstract class ChannelHeaderBinding extends ViewDataBinding
{
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView count;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView icon;
    @Nullable
    public CommentRowItem model;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView title;
    
    /**
     * Passes the binding component, root view and observed-slot count to ViewDataBinding, then
     * stores each view. The view parameters come in a different order from the fields, so callers
     * must pass them by position exactly as declared here.
     */
    public ChannelHeaderBinding(final Object o, final View view, final int n, final ConstraintLayout headerLayout, final CircleImageView avatar, final ImageView icon, final ImageView arrow, final ImageView thumbnail, final TextView title, final TextView subtitle, final TextView duration, final TextView count) {
        super(o, view, n);
        this.headerLayout = headerLayout;
        this.avatar = avatar;
        this.icon = icon;
        this.arrow = arrow;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.count = count;
    }
}
