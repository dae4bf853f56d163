/*
 * Abstract binding that exposes two text views of a dialog layout and leaves setViewModel for a
 * subclass, which is how a BackgroundPlayDialogViewModel is handed to the binding.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel;

public abstract class BackgroundPlayDialogBinding2 extends ViewDataBinding {

    public final TextView titleView2;

    public final TextView subtitleView;

    public BackgroundPlayDialogViewModel viewModel;

    public BackgroundPlayDialogBinding2(Object component, View root,
                                        int localFieldCount, ImageView iconView,
                                        TextView titleView, TextView titleView2,
                                        TextView subtitleView) {
        super(component, root, localFieldCount);
        this.titleView2 = titleView2;
        this.subtitleView = subtitleView;
    }

    /**
     * Declared abstract, so each concrete subclass decides how the model reaches its views;
     * callers can hold this base type and call it without knowing which subclass they have.
     */
    public abstract void setViewModel(BackgroundPlayDialogViewModel viewModel);
}
