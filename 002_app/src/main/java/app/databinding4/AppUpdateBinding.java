/*
 * Abstract data-binding holder for a layout with an update button, an icon, a progress bar and
 * four text views, plus an AppUpdateViewModel slot. A concrete subclass finds the inflated views
 * and passes them to the constructor, which keeps each one in a final field so callers reach the
 * views without any lookup.
 */
package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welsabex.ixvonex.update.ui.AppUpdateViewModel;

public abstract class AppUpdateBinding extends ViewDataBinding {

    public final Button updateButton;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView messageView;

    public final TextView actionView;

    /**
     * Unlike the view fields it is not final, and nothing in this class assigns it, so it stays
     * null until outside code sets it.
     */
    public AppUpdateViewModel viewModel;

    public AppUpdateBinding(Object component, View root, int localFieldCount,
                            Button updateButton, ImageView iconView, ProgressBar progressBar,
                            TextView titleView, TextView subtitleView, TextView messageView,
                            TextView actionView) {
        super(component, root, localFieldCount);
        this.updateButton = updateButton;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.messageView = messageView;
        this.actionView = actionView;
    }

}
