/*
 * Abstract binding base for a playlist card: it keeps the four views found in the layout plus the
 * bound item, its click listener and its list position. The generated implementation sets these
 * and reads them when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;

import app.model2.PlaylistItem2;

public abstract class CardBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    public ItemClickListener<PlaylistItem2> itemHolder;

    public final TextView countView;

    public int position;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public PlaylistItem2 item;

    /**
     * The views arrive already located by the subclass, and the local field count is passed
     * straight to the base binding.
     */
    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView thumbnail, TextView countView, ConstraintLayout rootLayout, TextView titleView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.countView = countView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
