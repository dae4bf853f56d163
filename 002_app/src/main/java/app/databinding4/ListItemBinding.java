/*
 * Abstract binding for a list row that shows an avatar, an icon and five text views, inside a
 * ConstraintLayout root with an actions area. It has a nested CommentItemBinding2 menu and a
 * nullable CommentItem2 item. inflate builds an instance from the list_item layout, and subclasses
 * supply the item through setItem.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.comment.header.CommentItem2;

public abstract class ListItemBinding extends ViewDataBinding
{
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ImageView icon;
    @Nullable
    public CommentItem2 item;
    @NonNull
    public final CommentItemBinding2 menu;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView views;
    @NonNull
    public final ConstraintLayout actions;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView date;
    @NonNull
    public final ConstraintLayout root;
    
    public ListItemBinding(final Object o, final View view, final int n, final ConstraintLayout root, final CircleImageView avatar, final ImageView icon, final TextView title, final TextView subtitle, final TextView duration, final TextView views, final TextView date, final CommentItemBinding2 menu, final ConstraintLayout actions) {
        super(o, view, n);
        this.root = root;
        this.avatar = avatar;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.views = views;
        this.date = date;
        this.menu = menu;
        // Attaches the nested menu binding to this one so that its rebinds are run through this
        // parent. The step is skipped when no menu binding is passed.
        if (menu != null) {
            setContainedBinding(menu);
        }
        this.actions = actions;
    }
    
    @NonNull
    public static ListItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return (ListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, free.pure.youtube.advanced.tuber.R.layout.list_item, viewGroup, b, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(@Nullable final CommentItem2 item);
}
